/*
 * Describes one instrument class or underlying: a fixed code, symbol and description, plus a
 * contract id, underlying contract id, market rule id, multiplier and price converter that can be
 * set later. Equality rests on the code alone: equals and hashCode compare only code, so two
 * instances with the same code but different conids are equal. An instance with a null code equals
 * nothing, not even itself.
 */
package elrelin;

/**
 * An instrument class (stocks, bonds, funds...) or an underlying picked for an order: code,
 * symbol, description, contract ids, multiplier and price converter.
 */
public class Instrument {
	/** Turns a price typed by the user into the instrument's price. */
	public interface PriceConverter {
		double convert(double price);
	}

	/**
	 * Returns the price unchanged; setPriceConverter falls back to it on null, so
	 * getPriceConverter never returns null.
	 */
	private static final PriceConverter IDENTITY = new PriceConverter() {
		public double convert(double price) {
			return price;
		}
	};

	/**
	 * ANY has an empty symbol but a non-empty code, so isValid is true for it.
	 */
	public static final Instrument ANY = new Instrument("ANY", "", "All instruments");

	private final String code;
	private final String symbol;
	private final String description;
	private int conid;
	private int underConid;
	private int multiplier = 1;
	private int marketRuleId;
	private PriceConverter priceConverter = IDENTITY;

	public Instrument(String code, String symbol, String description) {
		this.code = code;
		this.symbol = symbol;
		this.description = description;
	}

	public String getCode() { return code; }
	public String getSymbol() { return symbol; }
	public String getDescription() { return description; }
	public int getConid() { return conid; }
	public void setConid(int conid) { this.conid = conid; }
	public int getUnderConid() { return underConid; }
	public void setUnderConid(int underConid) { this.underConid = underConid; }
	public int getMarketRuleId() { return marketRuleId; }
	public void setMarketRuleId(int marketRuleId) { this.marketRuleId = marketRuleId; }
	public int getMultiplier() { return multiplier; }
	public void setMultiplier(int multiplier) { this.multiplier = multiplier; }
	public PriceConverter getPriceConverter() { return priceConverter; }
	public void setPriceConverter(PriceConverter c) { this.priceConverter = c == null ? IDENTITY : c; }

	public boolean isValid() {
		return code != null && code.length() > 0;
	}

	public boolean isBond() {
		// The check ignores case, so bond, Bond and BND all count as bonds.
		return "BOND".equalsIgnoreCase(code) || "BND".equalsIgnoreCase(code);
	}

	public boolean isFund() {
		return "FUND".equalsIgnoreCase(code);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Instrument && code != null && code.equals(((Instrument) o).code);
	}

	@Override
	public int hashCode() {
		return code == null ? 0 : code.hashCode();
	}

	@Override
	public String toString() {
		return description;
	}
}
