/*
 * Shows the label exactly when isPendingDeactivated is true for the order; table and row are not
 * consulted.
 */
package jcolumn.composite;

import jclient.FixOrder;
import jclient.TableRow;

import jtable.basic.BasicTableModel;

class PendingDeactivatedFilter implements ColumnFilter {
	public boolean test(BasicTableModel i_table, FixOrder i_order, TableRow i_row) {
		if (i_order.isPendingDeactivated())
			return true;
		return false;
	}
}
