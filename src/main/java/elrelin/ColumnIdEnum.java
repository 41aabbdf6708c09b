/*
 * Names each column a table can show, with the header text drawn above it and a default width.
 * Tables hold these ids in ColumnIdList and ColumnSet, and ColumnTableModel reads header() for its
 * column names. ColumnOrderComparator sorts ids by ordinal, so the order of the constants here is
 * the column order.
 */
package elrelin;

/**
 * The columns of security-definition and bond tables, with their header text and default width.
 */
public enum ColumnIdEnum {
	/**
	 * Declaration order matters: ColumnOrderComparator compares ordinals, so moving or inserting a
	 * constant changes where its column sorts.
	 */
	SYMBOL("Symbol", 80),
	CURRENCY("Currency", 60),
	EXCHANGE("Exchange", 80),
	UNDERLYING("Underlying", 80),
	PRIMARY_EXCH("Primary Exch.", 80),
	LOCAL_SYMBOL("Local Symbol", 100),
	CONTRACT_MONTH("Contract Month", 90),
	EXPIRY("Expiry", 80),
	MATURITY("Maturity", 80),
	STRIKE("Strike", 60),
	RIGHT("Right", 50),
	AGG_GROUP("Agg. Group", 70),
	MULTIPLIER("Multiplier", 70),
	TRADING_CLASS("Trading Class", 90),
	CUSIP("CUSIP", 90),
	COUPON("Coupon", 60),
	CONVERTIBLE("Convertible", 70),
	ISSUE("Issue Date", 80),
	TYPE("Type", 60),
	NAME("Name", 150),
	BOND_NAME("Bond Name", 150),
	FAMILY("Family", 100),
	SPECIAL_SYMBOL("Special Symbol", 90),
	NEWS_TYPE("News Type", 80),
	NEWS_CATEGORY("Category", 80),
	NEWS_SOURCE("Source", 80),
	NEWS_DESCRIPTION("Description", 200),
	DESCRIPTION("Description", 200),
	TERMINAL("Terminal", 70),
	ACCOUNT_ALIAS("Account Alias", 90),
	DESK_CODE("Desk Code", 70),
	DESK_NAME("Desk Name", 100),
	TYPE_OF_TRADE("Type of Trade", 90),
	REPLY_TIME("Reply Time", 80),
	QTY("Quantity", 60),
	OFFER_DATE("Offer Date", 80),
	ISSUER("Issuer", 150),
	BID_PRICE("Bid Price", 70),
	ASK_PRICE("Ask Price", 70),
	BID_YIELD("Bid Yield", 70),
	ASK_YIELD("Ask Yield", 70),
	BID_SPREAD("Bid Spread", 70),
	ASK_SPREAD("Ask Spread", 70),
	STATUS("Status", 80),
	RFQ_SUBMIT("Submit", 60),
	FUND_FAMILY("Fund Family", 150),
	LAST_PRICE("Last Price", 70),
	LAST_SIZE("Last Size", 60),
	LAST_TRADE_DATE("Last Trade Date", 90),
	BID_SIZE("Bid Size", 60),
	ASK_SIZE("Ask Size", 60),
	BOND_TYPE("Bond Type", 80),
	DEBT_CLASS("Debt Class", 80),
	ORGANIZATION_TYPE("Organization Type", 100),
	WATCH_LIST("Watch List", 70),
	YTW("YTW", 60),
	/**
	 * Has an empty header and a zero width; ColumnIds also exposes it by name.
	 */
	SUPPRESSED_COLUMN("", 0);

	private final String header;
	private final int width;

	ColumnIdEnum(String header, int width) {
		this.header = header;
		this.width = width;
	}

	public String header() {
		return header;
	}

	public int width() {
		return width;
	}

	/**
	 * Returns the header, so ResultTable's column names (String.valueOf of each id) show it;
	 * NEWS_DESCRIPTION and DESCRIPTION both print as Description.
	 */
	@Override
	public String toString() {
		return header;
	}
}
