/*
 * Shows the label for orders whose routing is automatic; in mode 0 a null order yields false
 * instead.
 */
package jcolumn.composite;

import jclient.FixOrder;
import jclient.TableRow;

import jtable.basic.BasicTableModel;

class AutoRoutedFilter
	implements ColumnFilter
{
	public boolean test(BasicTableModel i_table, FixOrder i_order, TableRow i_row)
	{
		if (CompositeColumns.mode == 0 && i_order == null)
			return false;
		return i_order.getRouting().isAutomatic();
	}
}
