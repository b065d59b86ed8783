package parser;

/**
 * 各部位的搜索对象. 行 = 武器种类 - 1, 列 = 部位.
 * index 0 全部, 1 使用排除设置, 2 只有 fixEquip 的装备
 */
public class Sibori {

	public int[][] index = new int[2][8];

	public String[][] fixEquip = new String[2][8];
}
