package scanner.filter;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import trader.common.ComponentFactory;

/**
 * One row of a filter editor: the filter it edits and the components it has placed in its
 * owner's grid at its row index.
 */
public abstract class FilterRow
{
	private final ParentComponent owner;
	private final AbstractFilter filter;
	private final JLabel label;
	private final int rowIndex;
	private final List<Component> components = new ArrayList<Component>();

	protected FilterRow(ParentComponent owner, AbstractFilter filter, JLabel label, int rowIndex)
	{
		this.owner = owner;
		this.filter = filter;
		this.label = label;
		this.rowIndex = rowIndex;
	}

	protected FilterRow(ParentComponent owner, AbstractFilter filter, int rowIndex)
	{
		this(owner, filter, null, rowIndex);
	}

	public ParentComponent getOwner()
	{
		return owner;
	}

	public AbstractFilter getFilter()
	{
		return filter;
	}

	public int getRowIndex()
	{
		return rowIndex;
	}

	protected void addComponent(Component component, GridBagConstraints constraints)
	{
		components.add(component);
		owner.add(component, constraints);
	}

	/**
	 * Adds the row's label (when it has one) in the first column, then the row's extras.
	 */
	protected void addControls()
	{
		if(label != null)
			addComponent(label, new GridBagConstraints(0, rowIndex, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, ComponentFactory.DEFAULT_INSETS, 0, 0));
		addExtras();
		owner.revalidate();
	}

	/** Rows with controls beyond their fields add them here. */
	protected void addExtras()
	{
	}

	public void remove()
	{
		for(int i = 0; i < components.size(); i++)
			owner.remove(components.get(i));
		components.clear();
		owner.revalidate();
		owner.repaint();
	}
}
