package trader.order.entry;

import java.awt.Component;

import trader.common.tag.FieldTag;

/**
 * A form whose rows each show a field tag's label followed by several components.
 */
public class FieldRowPanel extends FormPanel {

	/** Adds a row: the tag's label, then the components. */
	public void addRow(FieldTag tag, Component[] components) {
		Component[] all = new Component[components.length + 1];
		all[0] = tag.createLabel();
		System.arraycopy(components, 0, all, 1, components.length);
		addRow(all);
	}
}
