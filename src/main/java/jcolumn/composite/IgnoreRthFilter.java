/*
 * Shows the label when IgnoreRthHintColumn.isIgnoringRth is true for the order; table and row are
 * ignored.
 */
package jcolumn.composite;

import jclient.FixOrder;
import jclient.TableRow;

import jcolumn.hints.IgnoreRthHintColumn;

import jtable.basic.BasicTableModel;

class IgnoreRthFilter implements ColumnFilter {
	public boolean test(BasicTableModel i_table, FixOrder i_order, TableRow i_row) {
		return IgnoreRthHintColumn.isIgnoringRth(i_order);
	}
}
