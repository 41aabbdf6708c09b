package norrivio.attribs.pricecap;

/**
 * The price a market order is capped at; NONE leaves the order uncapped.
 */
public final class MarketCapPrice {
	public static final MarketCapPrice NONE = new MarketCapPrice(Double.MAX_VALUE);

	private final double price;

	public MarketCapPrice(double price) {
		this.price = price;
	}

	/** The cap; Double.MAX_VALUE for none. */
	public double getPrice() {
		return price;
	}
}
