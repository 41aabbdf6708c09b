/*
 * Immutable record of one trade, holding the price, the size as a whole number and the exchange
 * text, on top of the symbol and time kept by Event.
 */
package solleza.xml;

/**
 * One trade of a time and sales result.
 */
public class Trade extends Event {
	private final double price;
	private final long size;
	private final String exchange;

	public Trade(String symbol, long time, double price, long size, String exchange) {
		super(symbol, time);
		this.price = price;
		this.size = size;
		this.exchange = exchange;
	}

	public double getPrice() {
		return price;
	}

	public long getSize() {
		return size;
	}

	public String getExchange() {
		return exchange;
	}
}
