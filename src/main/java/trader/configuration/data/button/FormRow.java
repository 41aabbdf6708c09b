/*
 * Holds one caption and field of the button editor form; ButtonsModel makes a row per form line,
 * and build lays the caption and field out side by side in a new panel.
 */
package trader.configuration.data.button;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import trader.common.ComponentFactory;

/** One labelled line of the button form: the label, then its field, packed to the left. */
public class FormRow {
	private final String label;
	private final JComponent field;

	public FormRow(String label, JComponent field) {
		this.label = label;
		this.field = field;
	}

	public JComponent getField() {
		return field;
	}

	/**
	 * Each call makes a new panel but adds the same field to it; Swing moves a component to its
	 * newest parent, so a row should be built only once.
	 */
	public JComponent build() {
		JPanel row = new JPanel();
		row.setLayout(new BoxLayout(row, BoxLayout.LINE_AXIS));
		row.add(ComponentFactory.createSpacer());
		row.add(new JLabel(label));
		row.add(ComponentFactory.createSpacer());
		row.add(field);
		row.add(Box.createHorizontalGlue());
		ComponentFactory.applyStyle(row);
		return row;
	}
}
