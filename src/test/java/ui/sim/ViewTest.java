/*
 * Window behaviour tests: the manual button swaps the main panel's two children, right-click menus
 * offer recently searched skills, and status is saved on close and restored when the window opens
 * again.
 */
package ui.sim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;

import org.junit.Test;

public class ViewTest extends Gui {

	@Test
	public void manualToggleSwapsManualAndResults() throws Exception {
		// Child 0 is visible at start, child 1 after one click, and child 0 again after a second
		// click.
		assertTrue(SimViews.mainPanel.getComponent(0).isVisible());
		Gui.edt(() -> SimViews.opeNorthPanel.manual.doClick());
		assertTrue(SimViews.mainPanel.getComponent(1).isVisible());
		Gui.edt(() -> SimViews.opeNorthPanel.manual.doClick());
		assertTrue(SimViews.mainPanel.getComponent(0).isVisible());
	}

	@Test
	public void rightClickOffersRecentSkillsNewestFirst() throws Exception {
		Gui.skill("体术+1");
		Gui.skill("耳栓");
		Gui.search();
		Gui.edt(() -> {
			// Clearing the skills after the search leaves them only in the history the menus read
			// from.
			SimViews.opeNorthPanel.box[0][0].combo.setSelectedIndex(0);
			SimViews.opeNorthPanel.box[0][1].combo.setSelectedIndex(0);
		});
		Gui.rightClick(SimViews.opeNorthPanel.box[0][3].combo);
		// The first two menu entries are the skills just searched, in the order shown.
		assertEquals("[体术+1, 耳栓]", Gui.menu().subList(0, 2).toString());
		Gui.choose("耳栓");
		assertEquals("耳栓", SimViews.opeNorthPanel.box[0][3].combo.getSelectedItem());
		Gui.rightClick(SimViews.opeNorthPanel.search);
		// Choosing from the search button's menu fills the first empty skill box, box 0.
		Gui.choose("体术+1");
		assertEquals("体术+1", SimViews.opeNorthPanel.box[0][0].combo.getSelectedItem());
	}

	@Test
	public void statusIsSavedOnCloseAndRestoredAtStart() throws Exception {
		assertEquals(1, SimViews.opeNorthPanel.typePanel.getValue());
		Gui.edt(() -> {
			SimViews.opeNorthPanel.typePanel.buttons[1].doClick();
			SimViews.opeNorthPanel.sexPanel.buttons[1].doClick();
			// Closing saves type 2 and sex 2. Reopening in the same task restores them from the
			// file, so row 1 becomes visible; Gui deletes the file before and after each test.
			Gui.frame.dispatchEvent(new WindowEvent(Gui.frame, WindowEvent.WINDOW_CLOSING));
			Gui.frame = SimViews.open();
		});
		assertEquals(2, SimViews.opeNorthPanel.typePanel.getValue());
		assertEquals(2, SimViews.opeNorthPanel.sexPanel.getValue());
		assertTrue(SimViews.opeNorthPanel.box[1][0].isVisible());
	}
}
