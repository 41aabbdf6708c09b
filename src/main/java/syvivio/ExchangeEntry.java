package syvivio;

/**
 * One exchange a listing names.
 */
public class ExchangeEntry {
	private final String exchangeName;

	public ExchangeEntry(String exchangeName) {
		this.exchangeName = exchangeName;
	}

	public String getExchangeName() {
		return exchangeName;
	}
}
