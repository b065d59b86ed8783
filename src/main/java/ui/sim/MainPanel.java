/*
 * Uses a card layout to switch between the read-only manual text and the split pane of result
 * tables.
 */
package ui.sim;

import java.awt.CardLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;

import parser.MHMaster;

import util.MHConst;

/**
 * 右侧: 使用方法或搜索结果
 */
public class MainPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private CardLayout card = new CardLayout();

	public MainPanel() {
		setLayout(card);
		// Built through MHMaster.lines, so blank lines and '#' lines of the manual are left out.
		JTextArea manual = new JTextArea(String.join("\n", MHMaster.lines("manual.txt")));
		manual.setFont(MHConst.FONT_PLAIN_MANUAL);
		manual.setEditable(false);
		add(new JScrollPane(manual), "manual");
		// Needs resultEquipPanel and resultTamaPanel to exist already; SimViews.open creates them
		// first.
		JSplitPane result = new JSplitPane(JSplitPane.VERTICAL_SPLIT, SimViews.resultEquipPanel, SimViews.resultTamaPanel);
		// The equipment table gets 70% of any extra height.
		result.setResizeWeight(0.7);
		add(result, "result");
	}

	public void dispManual(boolean manual) {
		card.show(this, manual ? "manual" : "result");
	}
}
