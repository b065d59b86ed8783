/*
 * Tests the fixed-piece combo grid, where combo(i, j) is row i (weapon type) and column j (head to
 * legs, then charm). Right-click menus must offer only pieces that fit, fixed pieces must appear
 * in every set, the exclusion file must apply only when ticked, and switching type and sex must
 * switch rows and pieces.
 */
package ui.sim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.List;

import javax.swing.JComboBox;

import org.junit.Test;

import mhp2g.MHResult;
import mhp2g.search.MHSimulator;

import parser.Equip;

public class SiboriTest extends Gui {

	private JComboBox combo(int i, int j) {
		return SimViews.opeSouthPanel.siboriCombos.getCombos()[i][j];
	}

	@Test
	public void fixedHeadAndCharmAreInEverySet() throws Exception {
		// Row 0's head menu offers 武士头盔 but not 丝绸头盔, which only shows up in the ranged-female
		// test.
		Gui.rightClick(combo(0, 0));
		assertTrue(Gui.menu().contains("武士头盔"));
		assertFalse(Gui.menu().contains("丝绸头盔"));
		Gui.choose("火龙头盔");
		Gui.rightClick(combo(0, 5));
		// Column 5 is the charm; the test then expects every result to use a 3-slot charm.
		Gui.choose("任意护石(孔数3)");
		assertEquals("火龙头盔", combo(0, 0).getSelectedItem());
		Gui.skill("攻击力UP【小】");
		Gui.search();
		assertFalse(SimViews.resultEquipPanel.results.isEmpty());
		for (MHResult r : SimViews.resultEquipPanel.results) {
			assertEquals("火龙头盔", r.equips[1].name);
			assertEquals(3, r.charm.slot);
		}
	}

	@Test
	public void exclusionListLeavesPiecesOutOnlyWhenTicked() throws Exception {
		// 火龙铠甲 is listed in the exclusion file yet still appears until jyogai is ticked.
		Files.write(MHSimulator.JYOGAI_FILE.toPath(), List.of("火龙铠甲"));
		Gui.edt(() -> combo(0, 1).setSelectedIndex(1));
		Gui.skill("攻击力UP【小】");
		Gui.skill("看破+1");
		Gui.search();
		assertTrue(used("火龙铠甲"));
		Gui.edt(() -> SimViews.opeSouthPanel.jyogai.setSelected(true));
		Gui.search();
		assertFalse(SimViews.resultEquipPanel.results.isEmpty());
		assertFalse(used("火龙铠甲"));
	}

	private boolean used(String name) {
		for (MHResult r : SimViews.resultEquipPanel.results) {
			// Body column 1 maps to part 2 (j + 1), so equips[2] is the body piece.
			if (r.equips[2].name.equals(name)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void rangedFemaleShowsItsRowAndOnlyItsPieces() throws Exception {
		Gui.edt(() -> {
			// buttons[1] picks the second type and sex. Row 1 of both the skill boxes and the
			// combo grid then shows while row 0 hides, and every part must satisfy fits(2, 2).
			SimViews.opeNorthPanel.typePanel.buttons[1].doClick();
			SimViews.opeNorthPanel.sexPanel.buttons[1].doClick();
		});
		assertTrue(SimViews.opeNorthPanel.box[1][0].isVisible() && combo(1, 0).isVisible());
		assertFalse(SimViews.opeNorthPanel.box[0][0].isVisible() || combo(0, 0).isVisible());
		Gui.skill("回避性能+1");
		Gui.search();
		assertTrue(used("丝绸铠甲"));
		for (MHResult r : SimViews.resultEquipPanel.results) {
			for (int bui = 1; bui <= 5; bui++) {
				assertTrue(((Equip) r.equips[bui]).fits(2, 2));
			}
		}
	}
}
