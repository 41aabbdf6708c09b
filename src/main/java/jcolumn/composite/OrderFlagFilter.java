/*
 * In mode 0, shows the alert label for orders with an alert but no primary alert, leaving those to
 * the primary-alert label; otherwise returns hasPrimaryAlert.
 */
package jcolumn.composite;

import jclient.FixOrder;
import jclient.TableRow;

import jtable.basic.BasicTableModel;

class OrderFlagFilter
		implements ColumnFilter
{
	public boolean test(BasicTableModel i_table, FixOrder i_order, TableRow i_row)
	{
		boolean result = i_order.hasPrimaryAlert();
		if (CompositeColumns.mode == 0) {
			if (result)
				return false;
			result = i_order.hasAlert();
		}
		if (CompositeColumns.mode == 0) {
			if (result)
				return true;
			result = false;
		}
		return result;
	}
}
