package jcolumn;

/**
 * How the dividends column shows dividends.
 */
public enum DividendMode {
	DEFAULT, YIELD, AMOUNT
}
