/*
 * Shows the label only when AllowedOrderQuantityHintColumn reports an allowed quantity for the
 * order; table and row are ignored.
 */
package jcolumn.composite;

import jclient.FixOrder;
import jclient.TableRow;

import jcolumn.hints.AllowedOrderQuantityHintColumn;

import jtable.basic.BasicTableModel;

class AllowedQuantityFilter implements ColumnFilter {
	public boolean test(BasicTableModel i_table, FixOrder i_order, TableRow i_row)
	{
		return AllowedOrderQuantityHintColumn.hasAllowedQuantity(i_order);
	}
}
