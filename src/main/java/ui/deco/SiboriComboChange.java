/*
 * Listens for a selection change in a narrowing combo and writes the selected index into
 * Sibori.index at the combo's weapon-type row and part column.
 */
package ui.deco;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

import parser.Sibori;

import util.MHUtil;

/**
 * 搜索对象下拉配方的选择存入 Sibori
 */
public class SiboriComboChange implements ActionListener {

	private int i;
	private int j;
	private Sibori sibori;

	public SiboriComboChange(int i, int j, Sibori sibori) {
		this.i = i;
		this.j = j;
		this.sibori = sibori;
	}

	public void actionPerformed(ActionEvent e) {
		// j is a combo position, converted to a part number. Index 0, 1 and 2 mean all, use
		// exclusions and fixed only.
		sibori.index[i][MHUtil.convertJyogaiPosToBui(j)] = ((JComboBox) e.getSource()).getSelectedIndex();
	}
}
