package feature.integratedticket.orderentry;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JLabel;

/**
 * Shows the label of a form field in bold while the field has the focus.
 */
class LabelFocusHandler extends FocusAdapter {
	final OrderEntryFormPanel panel;
	final JLabel label;
	final Component field;

	LabelFocusHandler(final OrderEntryFormPanel panel, final JLabel label, final Component field) {
		this.panel = panel;
		this.label = label;
		this.field = field;
	}

	@Override
	public void focusGained(FocusEvent e) {
		label.setFont(label.getFont().deriveFont(Font.BOLD));
	}

	@Override
	public void focusLost(FocusEvent e) {
		label.setFont(label.getFont().deriveFont(Font.PLAIN));
	}
}
