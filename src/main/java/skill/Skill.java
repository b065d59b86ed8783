/*
 * Describes one skill: its name, skill-system index, required points and the weapon type that can
 * use it. toString gives the name, so a list of skills prints as names.
 */
package skill;

public class Skill {

	public String name;
	/** 技能系统的指数 */
	public int kei;
	/** 发动所需的点数; 负面技能为负数 */
	public int point;
	/** 0 全部, 1 近战, 2 远程 */
	public int type;

	public Skill(String name, int kei, int point, int type) {
		this.name = name;
		this.kei = kei;
		this.point = point;
		this.type = type;
	}

	public String toString() {
		return name;
	}
}
