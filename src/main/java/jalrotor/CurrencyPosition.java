package jalrotor;

/**
 * The account's position in one currency with the exchange rate that turns an amount in it into
 * the account's base currency.
 */
public class CurrencyPosition {

	private final String currency;
	private final double exchangeRate;

	public CurrencyPosition(String currency, double exchangeRate) {
		this.currency = currency;
		this.exchangeRate = exchangeRate;
	}

	public String getCurrency() {
		return currency;
	}

	public double getExchangeRate() {
		return exchangeRate;
	}

	@Override
	public String toString() {
		return currency + "@" + exchangeRate;
	}
}
