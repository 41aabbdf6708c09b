package jalrotor;

import java.util.HashMap;
import java.util.Map;

/**
 * The currency values of the account window are shown in: each value's own (account) currency,
 * or all converted to the base currency with the known exchange rates.
 */
public class DisplayCurrency {

	public static final DisplayCurrency ACCOUNT_CURRENCY = new DisplayCurrency(false);
	public static final DisplayCurrency BASE_CURRENCY = new DisplayCurrency(true);
	public static final DisplayCurrency DEFAULT = ACCOUNT_CURRENCY;

	private static final Map rates = new HashMap(); // currency -> Double rate to base

	private final boolean inBaseCurrency;

	protected DisplayCurrency(boolean inBaseCurrency) {
		this.inBaseCurrency = inBaseCurrency;
	}

	public boolean isInBaseCurrency() {
		return inBaseCurrency;
	}

	/**
	 * Sets the rate that converts an amount in the currency to the base currency.
	 */
	public static void setRate(String currency, double rate) {
		synchronized (rates) {
			rates.put(currency, Double.valueOf(rate));
		}
	}

	/**
	 * True when values of the row's currency are shown converted.
	 */
	public boolean needsConversion(String currency) {
		synchronized (rates) {
			return inBaseCurrency && currency != null && rates.containsKey(currency);
		}
	}

	/**
	 * The value in the base currency, or unchanged when no rate is known.
	 */
	public double convert(double value, String currency) {
		synchronized (rates) {
			Double rate = (Double) rates.get(currency);
			return inBaseCurrency && rate != null ? value * rate.doubleValue() : value;
		}
	}
}
