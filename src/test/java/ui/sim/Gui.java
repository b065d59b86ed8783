/*
 * Base class for window tests. Before each test it deletes the saved status, resets MHGlobal.PARAM
 * and opens the window on the event thread. After each test it cancels search threads, disposes
 * the frame and deletes the status and exclusion files, so no test sees another's state. edt
 * blocks until the event thread has run the task, and every helper touches Swing only through it.
 */
package ui.sim;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

import mhp2g.MHResult;
import mhp2g.SearchParam;
import mhp2g.search.MHSimulator;

import parser.AEquip;
import parser.MHMaster;

import ui.ComboPanel;

import util.MHGlobal;
import util.MHSave;

/**
 * 测试用: 每个测试打开窗口, 像用户一样操作
 */
public abstract class Gui {

	/**
	 * Shared across helpers; ViewTest replaces it when reopening the window.
	 */
	public static JFrame frame;

	@Before
	public void start() throws Exception {
		// Deleting first makes open start from defaults instead of a status restored from an
		// earlier run.
		MHSave.STATUS_FILE.delete();
		MHGlobal.PARAM = new SearchParam();
		edt(() -> frame = SimViews.open());
	}

	@After
	public void stop() throws Exception {
		edt(() -> {
			MHGlobal.threadPool.cancelAny();
			frame.dispose();
		});
		MHSave.STATUS_FILE.delete();
		MHSimulator.JYOGAI_FILE.delete();
	}

	public static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** 技能放进显示中的第一个空的下拉配方 */
	public static void skill(String name) throws Exception {
		edt(() -> {
			// Uses the skill row of the current weapon type (type 1 is row 0); index 0 counts as
			// empty. If every combo is filled, the name is dropped silently.
			for (ComboPanel c : SimViews.opeNorthPanel.box[MHGlobal.PARAM.type - 1]) {
				if (c.getSelectedIndex() == 0) {
					c.combo.setSelectedItem(name);
					return;
				}
			}
		});
	}

	/** 按搜索, 等到搜索按钮回来 */
	public static String search() throws Exception {
		edt(() -> SimViews.opeNorthPanel.search.doClick());
		String[] mes = new String[1];
		// Polls every 50 ms, up to 1200 times (about 60 s). It is done once the search button is
		// visible again and no thread runs, and returns null on timeout.
		for (int i = 0; i < 1200 && mes[0] == null; i++) {
			Thread.sleep(50);
			edt(() -> mes[0] = SimViews.opeNorthPanel.search.isVisible() && !MHGlobal.threadPool.isRunningAny() ? SimViews.opeCenterPanel.getMessage() : null);
		}
		return mes[0];
	}

	public static void rightClick(Component c) throws Exception {
		// Button-3 click at (5,5) sent straight to the component's listeners.
		edt(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON3)));
	}

	/** 显示中的右键菜单的项目 */
	public static List<String> menu() {
		List<String> texts = new ArrayList<String>();
		for (JMenuItem item : items()) {
			texts.add(item.getText());
		}
		return texts;
	}

	public static void choose(String text) throws Exception {
		edt(() -> {
			for (JMenuItem item : items()) {
				if (item.getText().equals(text)) {
					item.doClick();
					item.getParent().setVisible(false);
				}
			}
		});
	}

	/**
	 * Walks every open window, popups included, and keeps only showing JMenuItems; a matched item
	 * is not searched further.
	 */
	private static List<JMenuItem> items() {
		List<JMenuItem> items = new ArrayList<JMenuItem>();
		for (Window w : Window.getWindows()) {
			find(w, items);
		}
		return items;
	}

	private static void find(Container c, List<JMenuItem> items) {
		for (Component k : c.getComponents()) {
			if (k instanceof JMenuItem && k.isShowing()) {
				items.add((JMenuItem) k);
			} else if (k instanceof Container) {
				find((Container) k, items);
			}
		}
	}

	/** 一件结果的这个系统的点数 (防具・护石・装饰品) */
	public static int points(MHResult r, String kei) {
		int k = MHMaster.KEI_NAME.indexOf(kei);
		int p = r.charm.getPoint(k);
		// Adds the charm, parts 1 to 5 and every decoration; equips[0] is not counted.
		for (int bui = 1; bui <= 5; bui++) {
			p += r.equips[bui].getPoint(k);
		}
		for (AEquip tama : r.tama) {
			p += tama.getPoint(k);
		}
		return p;
	}
}
