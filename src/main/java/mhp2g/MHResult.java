/*
 * Holds one combination found by the search: weapon slots, five armor pieces, a charm, the placed
 * decorations and the skills that result.
 */
package mhp2g;

import java.util.ArrayList;
import java.util.List;

import parser.AEquip;
import parser.Charm;

import skill.Skill;

/**
 * 搜索结果的一件 (装备组合)
 */
public class MHResult {

	public SearchParam param;
	/** 部位别: 0 武器 (孔数), 1 头 .. 5 脚 */
	public AEquip[] equips = new AEquip[6];
	public Charm charm;
	/** 放置的装饰品 */
	public List<AEquip> tama = new ArrayList<AEquip>();
	/** 发动的技能 */
	public List<Skill> skills = new ArrayList<Skill>();

	public MHResult(SearchParam param) {
		this.param = param;
		// Starts with the parameter's charm, but the simulator replaces it with the charm it
		// actually searched with.
		this.charm = param.charm;
	}
}
