/*
 * Wraps a combo box in a 200x25 panel and passes listeners and the selected index through to it.
 */
package ui;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * 一个下拉配方的面板
 */
public class ComboPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	public JComboBox combo;

	public ComboPanel(String[] items) {
		super(new BorderLayout());
		combo = new JComboBox(items);
		add(combo);
		setSize(200, 25);
	}

	public void addActionListener(ActionListener l) {
		combo.addActionListener(l);
	}

	/**
	 * 下拉配方上的点击也传给监听器
	 */
	public void addMouseListener(MouseListener l) {
		// Registered on both the panel and the combo, so clicks on either reach l.
		super.addMouseListener(l);
		combo.addMouseListener(l);
	}

	public int getSelectedIndex() {
		// -1 when nothing is selected.
		return combo.getSelectedIndex();
	}
}
