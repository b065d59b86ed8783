/*
 * Keeps, in one shared instance, a list of recently searched skills for each weapon type, with the
 * most recent first.
 */
package skill;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近搜索的技能 (近战・远程别, 新的在前)
 */
public class MHSkillRireki {

	private static MHSkillRireki instance = new MHSkillRireki();

	/**
	 * Indexed by weapon type minus 1; the outer list cannot change, but the inner lists can.
	 */
	private List<List<Skill>> rireki = List.of(new ArrayList<Skill>(), new ArrayList<Skill>());

	public static MHSkillRireki getInstance() {
		return instance;
	}

	public void addSkill(int type, Skill skill) {
		// Removing first moves a repeated skill to the front instead of adding it twice. Skill
		// does not override equals, so only the same object matches.
		rireki.get(type).remove(skill);
		rireki.get(type).add(0, skill);
	}

	public List<Skill> getSkills(int type) {
		// Returns the stored list itself.
		return rireki.get(type);
	}
}
