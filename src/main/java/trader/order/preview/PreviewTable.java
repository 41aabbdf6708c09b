package trader.order.preview;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import ji18n.Language;

/**
 * The order preview: the ticket sections add the values their fields show, under their labels.
 */
public class PreviewTable {

	/** Adds the value that {@code field} shows, under the translated {@code key}, to {@code row}. */
	public void addRow(String key, Component field, PreviewRow row) {
		row.add(Language.translate(key), textOf(field));
	}

	static String textOf(Component field) {
		if (field instanceof JComboBox) {
			Object item = ((JComboBox) field).getSelectedItem();
			return item == null ? "" : item.toString();
		}
		if (field instanceof JTextComponent)
			return ((JTextComponent) field).getText();
		if (field instanceof AbstractButton)
			return String.valueOf(((AbstractButton) field).isSelected());
		if (field instanceof JLabel)
			return ((JLabel) field).getText();
		return "";
	}
}
