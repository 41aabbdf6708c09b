/*
 * Row filter that keeps only active, non-hidden position, basket or execution rows belonging to
 * the total row's account and having a set position value.
 */
package jclient;

import jbasket.BasketRow;
import jcolumn.portfolio.PositionValueColumn;
import jexec.ExecRow;
import jtable.layout.RowFilter;
import jutils.Log;

class PositionValueFilter
implements RowFilter {

	final TotalRow accountProvider;
	PositionValueFilter(TotalRow accountSource) {
		this.accountProvider = accountSource;
	}

	public boolean accept(TableRow tr) {
		// getPositionInfo() is null-checked before isHidden() and getAccount() are called on it;
		// short-circuiting keeps those calls from running on null.
		boolean result =
			(tr.isPositionRow() || tr instanceof BasketRow || tr instanceof ExecRow) &&
			tr.getPositionInfo() != null &&
			tr.isActive() &&
			!tr.getPositionInfo().isHidden() &&
			tr.getPositionInfo().getAccount().equals(this.accountProvider.getAccount()) &&
			Log.isSet(PositionValueColumn.getPositionValue(tr));
		return result;
	}

}
