/*
 * Shows the label exactly when the order reports itself as native penny.
 */
package jcolumn.composite;

import jclient.FixOrder;
import jclient.TableRow;

import jtable.basic.BasicTableModel;

class NativePennyFilter
		implements ColumnFilter
{
	public boolean test(BasicTableModel i_table, FixOrder i_order, TableRow i_row)
	{ return i_order.isNativePenny(); }
}
