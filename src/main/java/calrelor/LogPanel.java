package calrelor;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** The gateway window's log: a read-only text area that keeps the newest line in view. */
public class LogPanel extends JPanel {
	private final JTextArea text = new JTextArea();

	public LogPanel() {
		super(new BorderLayout());
		text.setEditable(false);
		add(BorderLayout.CENTER, new JScrollPane(text));
	}

	/** Adds one entry on its own line. */
	public void append(String entry) {
		text.append(entry.endsWith("\n") ? entry : entry + "\n");
		text.setCaretPosition(text.getDocument().getLength());
	}

	public String getText() {
		return text.getText();
	}

	public void refresh() {
		text.revalidate();
		text.repaint();
	}
}
