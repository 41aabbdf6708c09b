package jalvatra.api;

/**
 * The way the value at risk of a portfolio is summed over its underlyings.
 */
public enum VarSummaryType {
	LEASTSQUARE, PERFECTCORRELATION
}
