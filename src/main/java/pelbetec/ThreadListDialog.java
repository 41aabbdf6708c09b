/*
 * Builds a non-modal dialog with a read-only snapshot of every live thread in the JVM, one line
 * each with name, state and a daemon mark; the text is not refreshed after construction.
 */
package pelbetec;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The private-hotkey task dialog: lists the client's live threads (its running tasks) with their state.
 */
public class ThreadListDialog extends JDialog {

	public ThreadListDialog(Frame owner) {
		super(owner, "Tasks", false);
		JTextArea text = new JTextArea(20, 60);
		text.setEditable(false);
		StringBuilder sb = new StringBuilder();
		// Only the threads are used; their stack traces are ignored.
		for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
			Thread t = e.getKey();
			sb.append(t.getName()).append("  ").append(t.getState()).append(t.isDaemon() ? "  daemon" : "").append('\n');
		}
		text.setText(sb.toString());
		getContentPane().add(new JScrollPane(text), BorderLayout.CENTER);
		pack();
		setLocationRelativeTo(owner);
	}
}
