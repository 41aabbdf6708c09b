/*
 * Rejects every table, order and row, so its label never shows.
 */
package jcolumn.composite;

import jclient.FixOrder;
import jclient.TableRow;

import jtable.basic.BasicTableModel;

class NeverFilter
		implements ColumnFilter
{
	public boolean test(BasicTableModel i_table, FixOrder i_order, TableRow i_row)
	{
		return false;
	}
}
