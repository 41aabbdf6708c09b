package trader.order;

/**
 * The unit of a price offset: an absolute amount or a percentage of the price.
 */
public enum Unit {
	ABSOLUTE("$"),
	PERCENT("%");

	public static final Unit DEFAULT = ABSOLUTE;
	/** The units offered in a combo box, in this order. */
	public static final Unit[] CHOICES = values();

	private final String symbol;

	Unit(String symbol) {
		this.symbol = symbol;
	}
	@Override
	public String toString() {
		return symbol;
	}
}
