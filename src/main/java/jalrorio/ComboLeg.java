package jalrorio;

import jfix.PositionType2;

/**
 * One leg of a combo (spread) order: a contract (symbol, security type, listing exchange,
 * currency, underlying) taken in a ratio on a side.
 */
public class ComboLeg {

	/**
	 * Where a leg's contract is listed.
	 */
	public static class Listing {
		private final String exchange;

		public Listing(String exchange) {
			this.exchange = exchange;
		}

		public String getExchange() {
			return exchange;
		}
	}

	private final int legId;
	private final int conid;
	private final String symbol;
	private final String secType;
	private final String currency;
	private final String underlying;
	private final PositionType2 positionType;
	private final PositionType2 side;
	private final Listing listing;
	private final int marketRuleId;
	private double ratio;

	public ComboLeg(int legId, int conid, String symbol, String secType, String exchange, String currency,
			String underlying, PositionType2 positionType, PositionType2 side, double ratio, int marketRuleId) {
		this.legId = legId;
		this.conid = conid;
		this.symbol = symbol;
		this.secType = secType;
		this.listing = new Listing(exchange);
		this.currency = currency;
		this.underlying = underlying;
		this.positionType = positionType;
		this.side = side;
		this.ratio = ratio;
		this.marketRuleId = marketRuleId;
	}

	public int getLegId() {
		return legId;
	}

	public int getConid() {
		return conid;
	}

	public String getSymbol() {
		return symbol;
	}

	public String symbol() {
		return symbol;
	}

	public String getSecType() {
		return secType;
	}

	public Listing getListing() {
		return listing;
	}

	public String getCurrency() {
		return currency;
	}

	public String getUnderlying() {
		return underlying;
	}

	public PositionType2 getPositionType() {
		return positionType;
	}

	public PositionType2 positionType() {
		return positionType;
	}

	/**
	 * The side of the leg: long (bought) or short (sold).
	 */
	public PositionType2 side() {
		return side;
	}

	/** The ratio as the whole number of units of this leg per combo. */
	public synchronized int getRatio() {
		return (int) Math.round(ratio);
	}

	/** The leg's contract: the leg itself describes it. */
	public ComboLeg getContract() {
		return this;
	}

	public synchronized double ratio() {
		return ratio;
	}

	public synchronized void setRatio(double ratio) {
		this.ratio = ratio;
	}

	public int getMarketRuleId() {
		return marketRuleId;
	}

	public String toString() {
		return ratio + " " + symbol + " " + secType + "@" + listing.getExchange();
	}
}
