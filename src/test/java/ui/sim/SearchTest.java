/*
 * End-to-end search tests through the window: results must match the requested skills and the
 * table, the weapon-slot, ganba and matome options must shape the result set, interrupting must
 * stop searches, and the message area must take writes while a thread runs.
 */
package ui.sim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import javax.swing.table.TableModel;

import org.junit.Test;

import mhp2g.MHResult;
import mhp2g.MHResults;
import mhp2g.search.MHSimulator;

import util.MHGlobal;

public class SearchTest extends Gui {

	@Test
	public void searchListsSetsWithBothSkillsAndARowShowsItsDecorations() throws Exception {
		Gui.skill("攻击力UP【小】");
		Gui.skill("看破+1");
		String mes = Gui.search();
		MHResults results = SimViews.resultEquipPanel.results;
		// When sets are found the message is only the time line and the count, with no charm
		// section.
		assertTrue(mes, mes.matches("搜索结束，\\d+毫秒\n结果" + results.size() + "件"));
		assertEquals(results.size(), SimViews.resultEquipPanel.model.getRowCount());
		int row = -1;
		for (int i = 0; i < results.size(); i++) {
			MHResult r = results.get(i);
			// Each set needs at least 10 points in both 攻击 and 达人; row ends as the last index
			// whose set has decorations.
			assertTrue(Gui.points(r, "攻击") >= 10 && Gui.points(r, "达人") >= 10);
			row = r.tama.isEmpty() ? row : i;
		}
		int selected = row;
		Gui.edt(() -> SimViews.resultEquipPanel.table.setRowSelectionInterval(selected, selected));
		TableModel tama = SimViews.resultTamaPanel.table.getModel();
		int count = 0;
		for (int i = 0; i < tama.getRowCount(); i++) {
			// Column 1 of the decoration table is a count; the counts must add up to the selected
			// set's decoration total.
			count += (Integer) tama.getValueAt(i, 1);
		}
		assertEquals(results.get(row).tama.size(), count);
	}

	@Test
	public void weaponSlotsGanbaAndMatomeShapeTheSets() throws Exception {
		Gui.skill("攻击力UP【小】");
		Gui.skill("飞人");
		// With weapon-slot choice -2, every result's equips[0] has 3 slots.
		Gui.edt(() -> SimViews.opeNorthPanel.setSelectedBslo(-2));
		Gui.search();
		for (MHResult r : SimViews.resultEquipPanel.results) {
			assertEquals(3, r.equips[0].slot);
		}
		Gui.edt(() -> {
			// Clears the second skill, goes back to choice -1 and limits output to 5. Exactly 5
			// results come back, and the fifth uses no decorations.
			SimViews.opeNorthPanel.box[0][1].combo.setSelectedIndex(0);
			SimViews.opeNorthPanel.setSelectedBslo(-1);
			SimViews.opeSouthPanel.ganba.setText("5");
		});
		Gui.search();
		assertEquals(5, SimViews.resultEquipPanel.results.size());
		assertTrue(SimViews.resultEquipPanel.results.get(4).tama.isEmpty());
		Gui.edt(() -> {
			// The non-numeric "多" is replaced with 9999 by the search. With matome on, no two
			// results share a skill list, and there is more than one.
			SimViews.opeSouthPanel.ganba.setText("多");
			SimViews.opeSouthPanel.matome.setSelected(true);
		});
		Gui.search();
		assertEquals("9999", SimViews.opeSouthPanel.ganba.getText());
		Set<String> skills = new HashSet<String>();
		for (MHResult r : SimViews.resultEquipPanel.results) {
			assertTrue(skills.add(r.skills.toString()));
		}
		assertTrue(skills.size() > 1);
	}

	@Test
	public void interruptStopsTheSearchThreads() throws Exception {
		Gui.skill("防御力UP【小】");
		Gui.edt(() -> {
			// Both clicks run in one event-thread task, so when edt returns the threads are
			// already stopped and the search button is back.
			SimViews.opeNorthPanel.search.doClick();
			SimViews.opeNorthPanel.tyudan.doClick();
		});
		assertFalse(MHGlobal.threadPool.isRunningAny());
		assertTrue(SimViews.opeNorthPanel.search.isVisible());
		// With the interrupt flag set beforehand, exec returns nothing and leaves the flag set.
		// Thread.interrupted checks and clears it so JUnit's thread is clean afterwards.
		Thread.currentThread().interrupt();
		MHResults results = new MHSimulator(MHGlobal.PARAM).exec();
		assertTrue(Thread.interrupted());
		assertTrue(results.isEmpty());
	}

	@Test
	public void addMessageWithOutWritesIntoAnEmptyAreaWhileAThreadRuns() throws Exception {
		// A sleeping thread keeps threadPool busy during the write; stop() cancels it through
		// cancelAny.
		Thread running = new Thread(() -> {
			try {
				Thread.sleep(60000);
			} catch (InterruptedException e) {
			}
		});
		running.start();
		MHGlobal.threadPool.add(running);
		Gui.edt(() -> {
			SimViews.opeCenterPanel.setMessage("", true);
			SimViews.opeCenterPanel.addMessage("结果0件", true);
		});
		// Writing into an empty area leaves exactly the added text, with nothing before it.
		assertEquals("结果0件", SimViews.opeCenterPanel.getMessage());
	}
}
