package jcolumn.portfolio;

import jclient.TableRow;

/**
 * Value of the position of a portfolio row, as text ("" when unknown).
 */
public final class PositionValueColumn {
	private PositionValueColumn() {
	}

	public static String getPositionValue( TableRow row) {
		String v = row == null ? null : row.getPositionValue();
		return v == null ? "" : v;
	}
}
