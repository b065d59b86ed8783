/*
 * On right click, fills a popup with the choices for one narrowing column. Picking one fixes that
 * name for the weapon type and part, then refreshes the combos. For the charm column (part 6) the
 * choices are the any-slot charms plus each distinct saved string of the game's charms. Other
 * parts list the equipment that fits weapon type i + 1 and the current sex.
 */
package ui.deco;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import parser.Charm;
import parser.Equip;
import parser.MHMaster;
import parser.Sibori;

import ui.sim.SimViews;

import util.MHConst;
import util.MHGlobal;
import util.MHUtil;

/**
 * 右键列出这一列的装备, 选择的装备固定
 */
public class SiboriMigiClick2 extends MouseAdapter {

	private int i;
	private int j;

	public SiboriMigiClick2(int i, int j) {
		this.i = i;
		this.j = j;
	}

	public void mouseClicked(MouseEvent e) {
		if (!SwingUtilities.isRightMouseButton(e)) {
			return;
		}
		int bui = MHUtil.convertJyogaiPosToBui(j);
		List<String> names = new ArrayList<String>();
		if (bui == 6) {
			names.addAll(Arrays.asList(MHConst.ANY_CHARM_NAME));
			for (List<Charm> list : MHMaster.EXISTSCHARM_ARRAY) {
				for (Charm c : list) {
					// Removes duplicates by saved string, keeping the first occurrence.
					if (!names.contains(c.getSaveMysetString())) {
						names.add(c.getSaveMysetString());
					}
				}
			}
		} else {
			// i is the weapon-type row, so i + 1 is the type that getEquips expects.
			for (Equip equip : MHMaster.getEquips(bui, i + 1, MHGlobal.PARAM.sex)) {
				names.add(equip.name);
			}
		}
		JPopupMenu menu = new JPopupMenu();
		for (String name : names) {
			menu.add(name).addActionListener(a -> {
				Sibori sibori = MHGlobal.PARAM.sibori;
				sibori.fixEquip[i][bui] = name;
				// 2 selects "fixed only", so select keeps just this name.
				sibori.index[i][bui] = 2;
				SimViews.opeSouthPanel.updateJyogaiKoteiCombo();
			});
		}
		menu.show(e.getComponent(), e.getX(), e.getY());
	}
}
