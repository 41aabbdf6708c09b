package feature.integratedticket.orderentry;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Keyboard entry of the form: the keys typed while the form has an order are echoed here, and
 * Enter completes the entry so the ticket values go to the order.
 */
class EntryPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private final OrderEntryController controller;
	private final JLabel echo = new JLabel();
	private final StringBuilder typed = new StringBuilder();
	private boolean complete;

	EntryPanel(final OrderEntryController controller) {
		this.controller = controller;
		add(echo);
		setVisible(false);
	}

	/** Keys are taken while the form has an order. */
	boolean isActive() {
		return controller.order() != null;
	}

	void typeChar(char ch) {
		if (ch == '\n' || ch == '\r') {
			complete = true;
		} else if (ch == '\b') {
			if (typed.length() > 0) typed.setLength(typed.length() - 1);
		} else {
			typed.append(ch);
		}
		echo.setText(typed.toString());
	}

	void setShowing(boolean showing) {
		setVisible(showing);
	}

	boolean isComplete() {
		return complete;
	}

	void reset() {
		typed.setLength(0);
		complete = false;
		echo.setText("");
	}
}
