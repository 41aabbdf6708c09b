/*
 * Gates the scanner row-status label. In mode 0 it passes only a ScannerRow with no order whose
 * table's config options are not enabled; in other modes any ScannerRow passes.
 */
package jcolumn.composite;

import jclient.FixOrder;
import jclient.TableRow;

import jtable.basic.BasicTableModel;

import scanner.ScannerRow;

class ScannerNotFilter
	implements ColumnFilter
{
	public boolean test(BasicTableModel i_table, FixOrder i_order, TableRow i_row)
	{
		boolean result = (i_row instanceof ScannerRow);
		if (CompositeColumns.mode == 0)
		{
			if (!result)
				return false;
			ScannerRow r = (ScannerRow)i_row;
			if (r.hasOrder())
				return false;
			result = r.getTable().getConfig().getOptions().isEnabled();
			return !result;
		}
		return result;
	}
}
