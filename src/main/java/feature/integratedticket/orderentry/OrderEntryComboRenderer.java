package feature.integratedticket.orderentry;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Renderer of the order-entry combo: a check box item is drawn as itself, enabled as the combo
 * says; any other value is drawn as text.
 */
class OrderEntryComboRenderer implements ListCellRenderer {
	private final OrderEntryComboBox combo;
	private final DefaultListCellRenderer text = new DefaultListCellRenderer();

	OrderEntryComboRenderer(final OrderEntryComboBox combo) {
		this.combo = combo;
	}

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		if (value instanceof JCheckBox) {
			JCheckBox box = (JCheckBox) value;
			box.setEnabled(combo.isItemEnabled(value));
			box.setOpaque(true);
			box.setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
			box.setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
			return box;
		}
		return text.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	}
}
