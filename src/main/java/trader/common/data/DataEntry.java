/*
 * Pairs a symbol with an exchange, which may be null.
 */
package trader.common.data;

/**
 * A symbol with its exchange.
 */
public class DataEntry {
	private final String symbol;
	private final String exchange;

	public DataEntry(String symbol, String exchange) {
		this.symbol = symbol;
		this.exchange = exchange;
	}
	public String getSymbol() { return symbol; }
	public String getExchange() { return exchange; }
	@Override
	public String toString() {
		// Symbol "ABC" with exchange "XYZ" gives "ABC@XYZ"; a null exchange gives "ABC" alone.
		return exchange == null ? symbol : symbol + "@" + exchange;
	}
}
