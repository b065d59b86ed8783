/*
 * Starts the program. On the event thread it loads the master data, builds the panels in a fixed
 * order and stores them in static fields that other classes read directly.
 */
package ui.sim;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import parser.MHMaster;

import util.MHGlobal;
import util.MHSave;

/**
 * 程序的开始和各窗的保持
 */
public class SimViews {

	public static OpeNorthPanel opeNorthPanel;
	public static OpeCenterPanel opeCenterPanel;
	public static OpeSouthPanel opeSouthPanel;
	public static MainPanel mainPanel;
	public static ResultEquipPanel resultEquipPanel;
	public static ResultTamaPanel resultTamaPanel;

	public static void main(String[] args) {
		// Swing components are built on the event thread.
		SwingUtilities.invokeLater(SimViews::open);
	}

	public static JFrame open() {
		// Runs before any panel that reads the master lists.
		MHMaster.load();
		opeNorthPanel = new OpeNorthPanel();
		opeNorthPanel.setPreferredSize(new Dimension(200, 370));
		opeCenterPanel = new OpeCenterPanel();
		opeSouthPanel = new OpeSouthPanel();
		resultEquipPanel = new ResultEquipPanel();
		resultTamaPanel = new ResultTamaPanel();
		// Comes last because its constructor reads resultEquipPanel and resultTamaPanel.
		mainPanel = new MainPanel();

		JPanel ope = new JPanel(new BorderLayout());
		ope.add(opeNorthPanel, BorderLayout.NORTH);
		ope.add(opeCenterPanel, BorderLayout.CENTER);
		ope.add(opeSouthPanel, BorderLayout.SOUTH);

		JFrame frame = new JFrame("装备组合搜索");
		frame.add(ope, BorderLayout.WEST);
		frame.add(mainPanel, BorderLayout.CENTER);
		// Closing disposes this window rather than exiting the JVM.
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Saves the current PARAM while the window is closing.
				MHSave.saveStatus(MHGlobal.PARAM);
			}
		});
		frame.setSize(1100, 800);
		frame.setVisible(true);
		return frame;
	}
}
