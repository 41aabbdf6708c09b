/*
 * Shows the primary-alert label whenever the order has a primary alert, in any mode.
 */
package jcolumn.composite;

import jclient.FixOrder;
import jclient.TableRow;

import jtable.basic.BasicTableModel;

class PrimaryFlagFilter implements ColumnFilter {
	public boolean test(BasicTableModel i_table, FixOrder i_order, TableRow i_row) {
		if (i_order.hasPrimaryAlert())
			return true;
		return false;
	}
}
