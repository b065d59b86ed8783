/*
 * A button with zero margins and a fixed 65x25 size, for panels that use a null layout.
 */
package ui;

import java.awt.Insets;

import javax.swing.JButton;

public class MHButton extends JButton {

	private static final long serialVersionUID = 1L;

	public MHButton(String text) {
		super(text);
		setMargin(new Insets(0, 0, 0, 0));
		setSize(65, 25);
	}
}
