/*
 * Gates the scanner's transmit label. In mode 0 it needs a ScannerRow that has an order and then
 * defers to the shared transmit filter; otherwise any ScannerRow passes.
 */
package jcolumn.composite;

import jclient.FixOrder;
import jclient.TableRow;

import jtable.basic.BasicTableModel;

import scanner.ScannerRow;

class ScannerFilter
	implements ColumnFilter
{
	public boolean test(BasicTableModel i_table, FixOrder i_order, TableRow i_row)
	{
		boolean result = i_row instanceof ScannerRow;
		if (CompositeColumns.mode == 0)
		{
			if (!result)
				return false;
			if (!((ScannerRow)i_row).hasOrder())
				return false;
			return CompositeColumns.getTransFilter().test(i_table,i_order,i_row);
		}
		return result;
	}
}
