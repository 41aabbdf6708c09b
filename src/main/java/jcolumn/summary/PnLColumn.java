package jcolumn.summary;

import jclient.TableRow;

/**
 * P&L of summary rows: rows without an order context (totals, headers) are left out.
 */
public final class PnLColumn {
	private PnLColumn() {
	}

	public static boolean isExcluded( TableRow row) {
		return row == null || row.getOrderContext() == null;
	}
}
