/*
 * Contract for one filter editor: write its value into an AdvancedFilter, reset its input, and
 * expose its component and field.
 */
package scanner.filter.ui;

import java.awt.Component;

import scanner.AdvancedFilter;
import scanner.filter.AbstractField;

import trader.common.DisplayException;

public interface FilterNode
{
	public abstract void apply(AdvancedFilter filter) throws DisplayException;
	public abstract void clear();
	public abstract Component getComponent();
	public abstract AbstractField getField();
}
