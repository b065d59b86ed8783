/*
 * Shows the name and count of each decoration for the selected result.
 */
package ui.sim;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import mhp2g.MHDecoResults;

/**
 * 选择的结果的装饰品表
 */
public class ResultTamaPanel extends JScrollPane {

	private static final long serialVersionUID = 1L;

	public TamaTable table = new TamaTable();

	public ResultTamaPanel() {
		setViewportView(table);
	}

	public static class TamaTable extends JTable {

		private static final long serialVersionUID = 1L;

		public TamaTable() {
			super(new DefaultTableModel(new String[]{"装饰品", "个数"}, 0));
		}

		public void updateTable(MHDecoResults mhdr) {
			DefaultTableModel model = (DefaultTableModel) getModel();
			// Clears the old rows, then adds rows in the map's order of first appearance.
			model.setRowCount(0);
			mhdr.forEach((name, count) -> model.addRow(new Object[]{name, count}));
		}
	}
}
