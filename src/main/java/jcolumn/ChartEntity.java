package jcolumn;

/**
 * Category of a column: what kind of data it shows and where it can be charted.
 */
public enum ChartEntity {
	TICKER, ORDER, BUTTON, AUCTION, CLEARING, COMPANY_CALENDAR, IMBALANCE_ONLY, BOND, POSITION, OTHER;

	public boolean isTicker() { return this == TICKER || this == AUCTION || this == COMPANY_CALENDAR || this == BOND; }
}
