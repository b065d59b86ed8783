/*
 * Builds an equipment record from one CSV row and tells whether it can be used with a given weapon
 * type and sex.
 */
package parser;

/**
 * 防具・装饰品 (部位 1..5, 7) 和武器的孔 (部位 0)
 */
public class Equip extends AEquip {

	public int bui;
	/** 0 全部, 1 近战, 2 远程 */
	public int type;
	/** 0 全部, 1 男性, 2 女性 */
	public int sex;

	/**
	 * @param col 部位,名称,类型,性别,孔数,系统,点数[,系统,点数...]
	 */
	public Equip(String[] col) {
		bui = Integer.parseInt(col[0]);
		name = col[1];
		type = Integer.parseInt(col[2]);
		sex = Integer.parseInt(col[3]);
		slot = Integer.parseInt(col[4]);
		// Columns after the fifth form pairs, and integer division drops an odd leftover column.
		// For example, 8 columns give (8 - 5) / 2 = 1 pair.
		keis = new int[(col.length - 5) / 2][];
		for (int i = 0; i < keis.length; i++) {
			// A system name not found in KEI_NAME becomes index -1.
			keis[i] = new int[] { MHMaster.KEI_NAME.indexOf(col[5 + i * 2]), Integer.parseInt(col[6 + i * 2]) };
		}
	}

	public boolean fits(int type, int sex) {
		// 0 acts as a wildcard for both type and sex.
		return (this.type == 0 || this.type == type) && (this.sex == 0 || this.sex == sex);
	}
}
