package trader.order.entry;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * A panel laying its components on a grid of a given number of columns: each added component
 * takes the next cell, left to right, then the next row. The last column takes the spare width.
 */
public class GridPanel extends JPanel {
	private final int columns;
	private int cells;

	public GridPanel(int columns) {
		super(new GridBagLayout());
		this.columns = Math.max(1, columns);
	}

	/** Adds a label and its field in the next two cells. */
	public void addPair(Component label, Component field) {
		add(label);
		add(field);
	}

	/** Adds the components in the next cells. */
	public void addRow(Component[] components) {
		for (int i = 0; i < components.length; i++)
			add(components[i]);
	}

	@Override
	protected void addImpl(Component comp, Object constraints, int index) {
		if (constraints == null) {
			GridBagConstraints gc = new GridBagConstraints();
			gc.gridx = cells % columns;
			gc.gridy = cells / columns;
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(2, gc.gridx == 0 ? 0 : 5, 2, 0);
			if (gc.gridx == columns - 1) {
				gc.weightx = 1;
				gc.fill = GridBagConstraints.HORIZONTAL;
			}
			constraints = gc;
			cells++;
		}
		super.addImpl(comp, constraints, index);
	}

	@Override
	public void removeAll() {
		super.removeAll();
		cells = 0;
	}
}
