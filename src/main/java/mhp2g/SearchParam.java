/*
 * Holds the search settings that the simulator reads. The charm search makes a one-result copy of
 * them for each candidate charm.
 */
package mhp2g;

import parser.Charm;
import parser.MHMaster;
import parser.Sibori;

import util.Rank;

/**
 * 搜索参数
 */
public class SearchParam implements Cloneable {

	public int type = 1;								// 1 近战, 2 远程
	public int sex = 1;									// 1 男性, 2 女性
	/** -2 自动 (能用的最少武器孔数), -1 没有装饰品, 0..3 武器孔数 */
	public int autoSearch = 0;
	public Rank hunterRank = new Rank(0);
	public Rank villageRank = new Rank(0);

	/** 搜索的技能 (MHMaster.SKILL 的指数) 和它们的系统 */
	public int[] skills = new int[0];
	public int[] keis = new int[0];

	public Sibori sibori = new Sibori();
	public boolean isUseJyogai = false;
	public boolean matome = false;
	public int ganba = 9999;								// 结果的上限

	public Charm charm = new Charm(0);

	/**
	 * Fills keis with each skill's system index at the same position, so after this call skills
	 * and keis have the same length.
	 */
	public void setSkills(int[] skills) {
		this.skills = skills;
		this.keis = new int[skills.length];
		for (int i = 0; i < skills.length; i++) {
			keis[i] = MHMaster.SKILL.get(skills[i]).kei;
		}
	}

	/**
	 * @return 找到一件就结束的复制
	 */
	public SearchParam getSkillCheckInstance() {
		try {
			// Object.clone is shallow, so arrays such as skills, keis and sibori stay shared with
			// the original.
			SearchParam param = (SearchParam) clone();
			// A limit of one makes the search stop at its first match, which is all a found-or-not
			// check needs.
			param.ganba = 1;
			return param;
		} catch (CloneNotSupportedException e) {
			// Cannot happen, because the class implements Cloneable.
			throw new IllegalStateException(e);
		}
	}
}
