/*
 * Represents a skill system and its skills, and maps a point total to the skill that total
 * activates.
 */
package skill;

import java.util.ArrayList;
import java.util.List;

/**
 * 技能系统
 */
public class SkillKei {

	public String name;
	public List<Skill> skills = new ArrayList<Skill>();

	public SkillKei(String name) {
		this.name = name;
	}

	/**
	 * @return 这个点数发动的技能 (最高的一个), 不发动时为 null
	 */
	public Skill getSkill(int point) {
		Skill result = null;
		for (Skill s : skills) {
			// Positive skills activate at or above their points and negative skills at or below.
			// With skills +10, +15 and -10: 16 picks +15 (larger absolute value), -12 picks -10,
			// and 5 gives null.
			boolean on = (s.point > 0) ? point >= s.point : point <= s.point;
			if (on && (result == null || Math.abs(s.point) > Math.abs(result.point))) {
				result = s;
			}
		}
		return result;
	}

	/**
	 * @return 1 发动正面技能, -1 发动负面技能, 0 没有
	 */
	public int checkSkill(int point) {
		Skill s = getSkill(point);
		// For example, point 16 above gives 1, and -12 gives -1.
		return (s == null) ? 0 : Integer.signum(s.point);
	}
}
