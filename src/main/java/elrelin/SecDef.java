/*
 * Plain mutable holder of a contract's fields with getters and setters. The five-argument
 * constructor fills conid, symbol, exchange, currency and type. Every other field stays at its
 * Java default (null, or 0 for strike and minTick) until its setter runs. toString is the only
 * method that derives anything.
 */
package elrelin;

import jfix.PositionType2;

/**
 * A security definition as the server describes a contract: id, symbol, exchange, currency, type
 * and the identifying details of derivatives and bonds.
 */
public class SecDef {
	private int conid;
	private String symbol;
	private String localSymbol;
	private String exchange;
	private String primaryExchange;
	private String currency;
	private PositionType2 type;
	private String expiry;
	/**
	 * Starts at 0 and nothing here tells an unset strike from a strike of zero.
	 */
	private double strike;
	private String right;
	private String multiplier;
	private String tradingClass;
	private String description;

	public SecDef() {
	}

	/**
	 * Local symbol, primary exchange, expiry, right, multiplier, trading class, description and
	 * valid exchanges stay null here, and strike and minTick stay 0.
	 */
	public SecDef(int conid, String symbol, String exchange, String currency, PositionType2 type) {
		this.conid = conid;
		this.symbol = symbol;
		this.exchange = exchange;
		this.currency = currency;
		this.type = type;
	}

	public int getConid() { return conid; }
	public void setConid(int conid) { this.conid = conid; }
	public String getSymbol() { return symbol; }
	public void setSymbol(String symbol) { this.symbol = symbol; }
	public String getLocalSymbol() { return localSymbol; }
	public void setLocalSymbol(String localSymbol) { this.localSymbol = localSymbol; }
	public String getExchange() { return exchange; }
	public void setExchange(String exchange) { this.exchange = exchange; }
	public String getPrimaryExchange() { return primaryExchange; }
	public void setPrimaryExchange(String primaryExchange) { this.primaryExchange = primaryExchange; }
	public String getCurrency() { return currency; }
	public void setCurrency(String currency) { this.currency = currency; }
	public PositionType2 getType() { return type; }
	public void setType(PositionType2 type) { this.type = type; }
	public String getExpiry() { return expiry; }
	public void setExpiry(String expiry) { this.expiry = expiry; }
	public double getStrike() { return strike; }
	public void setStrike(double strike) { this.strike = strike; }
	public String getRight() { return right; }
	public void setRight(String right) { this.right = right; }
	public String getMultiplier() { return multiplier; }
	public void setMultiplier(String multiplier) { this.multiplier = multiplier; }
	public String getTradingClass() { return tradingClass; }
	public void setTradingClass(String tradingClass) { this.tradingClass = tradingClass; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	/** The contract's price increment (0 when the server named none). */
	public double getMinTick() { return minTick; }
	public void setMinTick(double minTick) { this.minTick = minTick; }
	/**
	 * Declared after its accessors, which Java allows, so it reads 0 until setMinTick is called.
	 */
	private double minTick;
	/** The exchanges the contract trades on, comma separated; null when not told. */
	public String getValidExchanges() { return validExchanges; }
	public void setValidExchanges(String validExchanges) { this.validExchanges = validExchanges; }
	private String validExchanges;

	@Override
	public String toString() {
		// Symbol "AB", exchange "EX" and conid 12 give "AB@EX #12"; with conid 0 the suffix is
		// dropped, giving "AB@EX". A null symbol or exchange prints as "null".
		return symbol + "@" + exchange + (conid != 0 ? " #" + conid : "");
	}
}
