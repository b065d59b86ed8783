/*
 * Shows search messages in a line-wrapping text area inside a scroll pane. The one-argument
 * setMessage and addMessage write only when no MHGlobal.threadPool thread is running, while the
 * two-argument forms write whenever out is true. addMessage appends a line and then scrolls to the
 * last line.
 */
package ui.sim;

import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;

import util.MHConst;
import util.MHGlobal;

/**
 * 檢索窗的中央位置的表示管理的對象
 */
public class OpeCenterPanel extends JScrollPane {
	
	private static final long serialVersionUID = 1L;
	
	private JTextArea messageArea;
	
	/**
	 * 生成了一個檢索中央窗的實例
	 */
	public OpeCenterPanel() {
		
		messageArea = new JTextArea("");
		
		messageArea.setLineWrap(true);
		messageArea.setVisible(true);
		
		messageArea.setFont(MHConst.FONT_PLAIN_MANUAL);
		messageArea.addMouseListener(new SkillClick());
		
		this.setViewportView(messageArea);
	}
	
	public void addMessage(String mes) {
		
		if (!MHGlobal.threadPool.isRunningAny()) {
			addMessage(mes, true);
		}
	}
	
	public void addMessage(String mes, boolean out) {
		
		if (!out) {
			return;
		}
		
		// An empty area takes the message with no leading newline; otherwise a newline joins the
		// two, so "a" followed by "b" gives two lines.
		if (messageArea.getText().length() == 0) {
			setMessage(mes, true);
			
		} else {
			String nowMes = messageArea.getText();
			messageArea.setText(nowMes + "\n" + mes);
		}
		
		Document doc = messageArea.getDocument();
		Element root = doc.getDefaultRootElement();
		int i = 1;
		
		try {
			i = messageArea.getLineCount();
			// Clamps the last-line number to the range from 1 to the root element's line count, so
			// getElement(i - 1) stays in range.
			i = Math.max(1, Math.min(root.getElementCount(), i));
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			Toolkit.getDefaultToolkit().beep();
			return;
		}
		
		try {
			Element elem = root.getElement(i - 1);
			Rectangle rect = messageArea.modelToView(elem.getStartOffset());
			Rectangle vr = this.getViewport().getViewRect();
			
			// A rectangle that starts at the last line and is as tall as the viewport makes
			// scrollRectToVisible move the view as far down as the text allows.
			rect.setSize(10, vr.height);
			Runnable scrollRectToVisibleMethod = new ScrollRectToVisibleMethod(rect);
			// The scroll is queued on the event dispatch thread, so it runs after the events
			// already pending there.
			SwingUtilities.invokeLater(scrollRectToVisibleMethod);
			
			messageArea.setCaretPosition(elem.getStartOffset());
		} catch (BadLocationException ble) {
			ble.printStackTrace();
			Toolkit.getDefaultToolkit().beep();
		}
	}
	
	public void setMessage(String mes) {
		
		if (!MHGlobal.threadPool.isRunningAny()) {
			setMessage(mes, true);
		}
	}
	
	public void setMessage(String mes, boolean out) {
		
		if (!out) {
			return;
		}
		messageArea.setText(mes);
	}
	
	public String getMessage() {
		return messageArea.getText();
	}
	
	public void cleanMessage() {
		// This goes through the guarded setMessage, so the area is not cleared while any pool
		// thread is running.
		setMessage("");
	}
	
	private class ScrollRectToVisibleMethod implements Runnable {
		
		private Rectangle rect;
		
		public ScrollRectToVisibleMethod(Rectangle rect) {
			this.rect = rect;
		}

		public void run() {
			messageArea.scrollRectToVisible(rect);
		}
	}
}
