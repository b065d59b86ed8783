/*
 * Shows a row of grouped radio buttons with the first one selected at the start. The value is the
 * 1-based position of the selected button.
 */
package ui;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * 单选按钮一览. 值是 1 开始的号码
 */
public class RadioPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	public JRadioButton[] buttons;

	public RadioPanel(String[] labels) {
		super(new GridLayout(1, labels.length));
		ButtonGroup group = new ButtonGroup();
		buttons = new JRadioButton[labels.length];
		for (int i = 0; i < labels.length; i++) {
			// Only the first button starts selected.
			buttons[i] = new JRadioButton(labels[i], i == 0);
			group.add(buttons[i]);
			add(buttons[i]);
		}
		setSize(200, 25);
	}

	public void addActionListener(ActionListener l) {
		for (JRadioButton b : buttons) {
			b.addActionListener(l);
		}
	}

	/**
	 * Tells whether an event came from one of this panel's buttons, so a shared listener can pick
	 * out its events.
	 */
	public boolean isToggleEvent(ActionEvent e) {
		for (JRadioButton b : buttons) {
			if (e.getSource() == b) {
				return true;
			}
		}
		return false;
	}

	public int getValue() {
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i].isSelected()) {
				return i + 1;
			}
		}
		// 0 when no button is selected.
		return 0;
	}

	public void setValue(int value) {
		// Accepts 1..length; 0 or a larger value throws ArrayIndexOutOfBoundsException.
		buttons[value - 1].setSelected(true);
	}
}
