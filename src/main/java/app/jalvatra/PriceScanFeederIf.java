package app.jalvatra;

/**
 * Kinds of the portfolio price sets a price feed hands out.
 */
public interface PriceScanFeederIf {

	/**
	 * Closing: the set built on closing prices.
	 */
	public enum PortfolioTpsType {
		Closing
	}
}
