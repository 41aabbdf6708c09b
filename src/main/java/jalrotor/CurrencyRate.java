package jalrotor;

/**
 * The exchange rate of a currency as the account reports it.
 */
public class CurrencyRate {

	private final String currency;
	private final double value;

	public CurrencyRate(String currency, double value) {
		this.currency = currency;
		this.value = value;
	}

	public String getCurrency() {
		return currency;
	}

	public double getValue() {
		return value;
	}
}
