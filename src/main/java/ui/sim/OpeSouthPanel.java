/*
 * Lays out, in a null layout, one label and combo per part, then the exclusion and dedupe
 * checkboxes, the result-limit field and a clear button.
 */
package ui.sim;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ui.MHButton;
import ui.deco.SiboriCombos;

import util.MHGlobal;

/**
 * 檢索窗的南部: 各部位的搜索对象, 排除设置, 整理, 结果上限
 */
public class OpeSouthPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Seven labels, in the same column order j as the narrowing combos.
	 */
	private static String[] buiLabels = new String[]{"头", "身", "腕", "腰", "脚", "护石", "装饰品"};

	public SiboriCombos siboriCombos;
	public JCheckBox jyogai = new JCheckBox("排除设置有效");
	public JCheckBox matome = new JCheckBox("相同技能只列一件");
	/**
	 * Holds raw text; nothing here parses it.
	 */
	public JTextField ganba = new JTextField("9999");

	public OpeSouthPanel() {
		setLayout(null);
		siboriCombos = new SiboriCombos(MHGlobal.PARAM.sibori);
		siboriCombos.addThis(this);
		int y = 0;
		// Each row is 26 px tall, so after the loop y is 7 * 26 = 182.
		for (int j = 0; j < buiLabels.length; j++, y += 26) {
			JLabel label = new JLabel(buiLabels[j]);
			label.setBounds(0, y, 45, 25);
			add(label);
			// The combos of both weapon-type rows are placed at the same position.
			for (JComboBox[] row : siboriCombos.getCombos()) {
				row[j].setLocation(45, y);
			}
		}
		jyogai.setBounds(0, y, 200, 25);
		add(jyogai);
		matome.setBounds(0, y + 26, 200, 25);
		add(matome);
		JLabel ganbaLabel = new JLabel("结果上限");
		ganbaLabel.setBounds(0, y + 52, 60, 25);
		add(ganbaLabel);
		ganba.setBounds(60, y + 52, 70, 25);
		add(ganba);
		JButton clear = new MHButton("清除");
		clear.setLocation(135, y + 52);
		clear.addActionListener(e -> siboriCombos.clear());
		add(clear);
		// y + 78 makes room for the three rows below the combos.
		setPreferredSize(new Dimension(200, y + 78));
		// Syncs the combos with PARAM.sibori once at startup.
		updateJyogaiKoteiCombo();
	}

	public void updateJyogaiKoteiCombo() {
		siboriCombos.update(MHGlobal.PARAM.sibori);
	}

	public boolean isJyogaiSelected() {
		return jyogai.isSelected();
	}

	public boolean isMatomeSelected() {
		return matome.isSelected();
	}
}
