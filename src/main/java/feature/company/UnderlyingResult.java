package feature.company;

/**
 * The final underlying of a contract: its symbol, exchange, currency and description.
 */
public class UnderlyingResult {
	/** The empty result a failed query is rejected with. */
	static final UnderlyingResult owner = new UnderlyingResult("", "", "", "");

	private final String symbol;
	private final String exchange;
	private final String currency;
	private final String description;

	public UnderlyingResult(String symbol, String exchange, String currency, String description) {
		this.symbol = symbol;
		this.exchange = exchange;
		this.currency = currency;
		this.description = description;
	}

	public String getSymbol() {
		return symbol;
	}

	public String getExchange() {
		return exchange;
	}

	public String getCurrency() {
		return currency;
	}

	public String getDescription() {
		return description;
	}
}
