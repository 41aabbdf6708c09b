package obtator.trader.common;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * Joins an input field to the panel that shows it: the field's text is selected when it gains
 * the focus, so typing replaces it.
 */
public class FieldBinder {
	private FieldBinder() {
	}
	public static void bind(JComponent contentPane, JTextComponent field) {
		field.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				field.selectAll();
			}
		});
	}
}
