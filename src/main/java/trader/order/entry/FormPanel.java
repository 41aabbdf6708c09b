package trader.order.entry;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.LanguageBundles;
import trader.common.tag.FieldTag;

/**
 * A form: rows of a label and its fields. By default the rows are laid on a grid (two columns,
 * or the count given), the last column of a row taking the spare width; with a layout of its own
 * the panel adds the row's components to it in order.
 */
public class FormPanel extends JPanel {
	private final boolean grid;
	private int row;

	public FormPanel() {
		this(2);
	}
	public FormPanel(int columns) {
		super(new GridBagLayout());
		this.grid = true;
	}
	public FormPanel(LayoutManager layout) {
		super(layout);
		this.grid = false;
	}

	/** Adds a row of components, left to right. */
	public void addRow(Component... components) {
		if (!grid) {
			for (Component c : components)
				add(c);
			row++;
			return;
		}
		for (int i = 0; i < components.length; i++) {
			GridBagConstraints gc = new GridBagConstraints();
			gc.gridx = i;
			gc.gridy = row;
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(2, i == 0 ? 0 : 5, 2, 0);
			if (i == components.length - 1) {
				gc.weightx = 1;
				gc.fill = GridBagConstraints.HORIZONTAL;
			}
			add(components[i], gc);
		}
		row++;
	}
	/** Adds a row: the tag's label, then the field. */
	public void addRow(FieldTag label, Component field) {
		addRow(label.createLabel(), field);
	}
	/** Adds a row: the label of the language key, then the field. */
	@Override
	public Component add(String labelKey, Component field) {
		addRow(new JLabel(LanguageBundles.getDisplayString(labelKey)), field);
		return field;
	}
	/** Adds a row: the label of the language key, then the components. */
	public void addRowComponents(String labelKey, Component[] components) {
		Component[] all = new Component[components.length + 1];
		all[0] = new JLabel(LanguageBundles.getDisplayString(labelKey));
		System.arraycopy(components, 0, all, 1, components.length);
		addRow(all);
	}
	@Override
	public void removeAll() {
		super.removeAll();
		row = 0;
	}
	public int getRowCount() {
		return row;
	}
}
