/*
 * On right click, lists the recently searched skills for the current weapon type. Choosing one
 * sets it in a skill combo.
 */
package ui.sim;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import skill.MHSkillRireki;
import skill.Skill;

import ui.ComboPanel;

import util.MHGlobal;

/**
 * 右键显示最近搜索的技能, 选择的技能放进下拉配方
 */
public class SkillClick extends MouseAdapter {

	private ComboPanel combo;

	/**
	 * Without a target combo, select fills the first empty combo shown.
	 */
	public SkillClick() {
	}

	public SkillClick(ComboPanel combo) {
		this.combo = combo;
	}

	public void mouseClicked(MouseEvent e) {
		if (!SwingUtilities.isRightMouseButton(e)) {
			return;
		}
		JPopupMenu menu = new JPopupMenu();
		// type - 1 selects the melee or ranged history.
		for (Skill skill : MHSkillRireki.getInstance().getSkills(MHGlobal.PARAM.type - 1)) {
			menu.add(skill.name).addActionListener(a -> select(skill.name));
		}
		menu.show(e.getComponent(), e.getX(), e.getY());
	}

	/**
	 * 没有指定下拉配方时, 放进显示中的第一个空的下拉配方
	 */
	private void select(String name) {
		ComboPanel target = combo;
		for (ComboPanel c : SimViews.opeNorthPanel.box[MHGlobal.PARAM.type - 1]) {
			// Index 0 counts as empty, and only the first empty combo is taken because target is
			// set once.
			if (target == null && c.getSelectedIndex() == 0) {
				target = c;
			}
		}
		// When no combo is empty, the choice does nothing.
		if (target != null) {
			target.combo.setSelectedItem(name);
		}
	}
}
