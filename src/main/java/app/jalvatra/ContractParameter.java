package app.jalvatra;

import jalvatra.api.ContractParameterITF;

/**
 * The contract parameters the risk feed builds from the client's contracts
 * ({@link ContractParameterImpl}), with the checks the risk code makes on them.
 */
public interface ContractParameter extends ContractParameterITF {

	/**
	 * The product categories the contract details name; the equity and foreign exchange ones
	 * have usable prices for the ultimate underlying.
	 */
	public enum ProductCategory {
		Equity, Equity_Index, Equity_Index_Volatility, Foreign_Exchange, Foreign_Exchange_Index,
		Fixed_Income, Commodity, Interest_Rate
	}

	/**
	 * Security types without theoretical price sets (cash, combos, bonds).
	 */
	public static boolean isExcluded(Object secType) {
		String type = String.valueOf(secType);
		return "CASH".equals(type) || "BAG".equals(type) || "BOND".equals(type);
	}

	/**
	 * True when the contract has no valid conid.
	 */
	public boolean isInvalid();

	public String describe();

	/**
	 * True when risk is taken against the direct underlying (an option on a future) rather than
	 * the ultimate one.
	 */
	public boolean usesDirectUnderlying();

	/**
	 * True when the ultimate underlying's product category gives no usable price.
	 */
	public boolean hasInvalidPriceCategory();
}
