/*
 * Shows result combinations as table rows. Selecting a row shows that result's decoration counts
 * in the decoration table.
 */
package ui.sim;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import mhp2g.MHDecoResults;
import mhp2g.MHResult;
import mhp2g.MHResults;

/**
 * 搜索结果 (装备组合) 的表
 */
public class ResultEquipPanel extends JScrollPane {

	private static final long serialVersionUID = 1L;

	private static String[] columns = new String[]{"武器孔数", "头", "身", "腕", "腰", "脚", "护石", "发动技能"};

	public DefaultTableModel model = new DefaultTableModel(columns, 0);
	public JTable table = new JTable(model);
	/**
	 * Kept in step with the model's rows, so a row index selects its result.
	 */
	public MHResults results = new MHResults();

	public ResultEquipPanel() {
		setViewportView(table);
		table.getSelectionModel().addListSelectionListener(e -> {
			int row = table.getSelectedRow();
			// The row is -1 when the selection is cleared.
			if (row >= 0) {
				SimViews.resultTamaPanel.table.updateTable(new MHDecoResults(results.get(row)));
			}
		});
	}

	public void resultTableOn() {
		// Clears both the stored results and the table rows, then switches the main panel to the
		// results.
		results = new MHResults();
		model.setRowCount(0);
		SimViews.mainPanel.dispManual(false);
	}

	/**
	 * Only appends rows; call resultTableOn first to clear old ones.
	 */
	public void setResults(MHResults results) {
		this.results = results;
		for (MHResult r : results) {
			// equips[0].slot is the weapon's slot count; the skill list prints as names.
			model.addRow(new Object[]{r.equips[0].slot, r.equips[1].name, r.equips[2].name, r.equips[3].name,
					r.equips[4].name, r.equips[5].name, r.charm.getSimpleName(), r.skills.toString()});
		}
	}
}
