package syvivio;

/**
 * What an exchange is for an order of a contract: supported when the order is routed there
 * already, algo-applicable when the exchange's own algos can take the order.
 */
public class ExchangeInfo {
	private final boolean supported;
	private final boolean algoApplicable;

	public ExchangeInfo(boolean supported, boolean algoApplicable) {
		this.supported = supported;
		this.algoApplicable = algoApplicable;
	}

	public boolean isSupported() {
		return supported;
	}

	public boolean isAlgoApplicable() {
		return algoApplicable;
	}
}
