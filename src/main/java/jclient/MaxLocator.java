package jclient;

import jtable.layout.RowFilter;

/**
 * Every row of the table that shows a position value, whatever its account.
 */
class MaxLocator implements RowFilter {
	final TotalRow total;

	MaxLocator(TotalRow total) {
		this.total = total;
	}

	public boolean accept(TableRow row) {
		return row != total && !row.isTotal() && jutils.Log.isSet(row.getPositionValue());
	}
}
