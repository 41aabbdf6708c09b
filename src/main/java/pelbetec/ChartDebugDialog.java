/*
 * Builds a non-modal dialog holding a read-only text snapshot of every application window: its
 * class, bounds and whether it is showing. The text is not refreshed after construction.
 */
package pelbetec;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The private-hotkey chart debug dialog: lists the client's open windows (charts among them) with their bounds.
 */
public class ChartDebugDialog extends JDialog {

	public ChartDebugDialog(Frame owner) {
		super(owner, "Chart debug", false);
		JTextArea text = new JTextArea(20, 60);
		text.setEditable(false);
		StringBuilder sb = new StringBuilder();
		// This also lists hidden windows that are not yet disposed.
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++) {
			sb.append(windows[i].getClass().getName()).append("  ").append(windows[i].getBounds())
					.append(windows[i].isShowing() ? "  showing" : "").append('\n');
		}
		text.setText(sb.toString());
		getContentPane().add(new JScrollPane(text), BorderLayout.CENTER);
		pack();
		setLocationRelativeTo(owner);
	}
}
