package trader.order.entry;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * The clearing part of the order ticket: the clearing account and, when asked for, the clearing
 * intent, as a form of labelled fields.
 */
public class ClearingBox extends FormPanel {
	private final JTextField accountField = new JTextField(10);
	private final JTextField intentField = new JTextField(10);

	public ClearingBox(boolean withIntent) {
		addRow(new JLabel("Account"), accountField);
		if (withIntent)
			addRow(new JLabel("Intent"), intentField);
	}

	/** The clearing fields are edited only when the order clears by a clearing name. */
	public void setClearingMode(boolean clearing) {
		accountField.setEnabled(clearing);
		intentField.setEnabled(clearing);
	}
}
