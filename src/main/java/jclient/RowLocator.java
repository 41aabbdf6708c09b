package jclient;

import jtable.layout.RowFilter;

/**
 * The order rows of a totals row's account.
 */
class RowLocator implements RowFilter {
	final TotalRow total;

	RowLocator(TotalRow total) {
		this.total = total;
	}

	public boolean accept(TableRow row) {
		return !row.isTotal() && row.getOrder() != null && total.getAccount().equals(row.getOrder().getAccount());
	}
}
