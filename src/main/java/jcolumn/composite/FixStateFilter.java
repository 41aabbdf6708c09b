/*
 * Decides whether the status label shows. Outside mode 0 it needs only a LayoutModel table; in
 * mode 0, page tables other than ScannerTable2 always pass, and other layout tables pass for
 * orders not in UNTRANSMITTED state.
 */
package jcolumn.composite;

import jclient.FixOrder;
import jclient.TablePageModel;
import jclient.TableRow;

import jfix.FixOrderState;

import jtable.basic.BasicTableModel;
import jtable.layout.LayoutModel;

import scanner.ScannerTable2;

class FixStateFilter
	implements ColumnFilter
{
	public boolean test( BasicTableModel i_table, FixOrder i_order, TableRow i_row )
	{
		boolean result = i_table instanceof LayoutModel;
		if (CompositeColumns.mode == 0)
		{
			if (!result)
				return false;
			// page tables other than the scanner always show the status
			if (i_table instanceof TablePageModel && !(i_table instanceof ScannerTable2))
				return true;
			if (i_order.getState() != FixOrderState.UNTRANSMITTED)
				return true;
			return i_order.getState() == FixOrderState.TRANSMITTED;
		}
		return result;
	}
}
