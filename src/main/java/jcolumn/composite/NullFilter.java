/*
 * Always returns false; ColumnFilter.never holds the shared instance of it.
 */
package jcolumn.composite;

import jclient.FixOrder;
import jclient.TableRow;

import jtable.basic.BasicTableModel;

class NullFilter implements ColumnFilter {
	public boolean test(BasicTableModel i_table, FixOrder i_order, TableRow i_row) {
		return false;
	}
}
