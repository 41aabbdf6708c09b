/*
 * Gives short static names to a subset of the ColumnIdEnum constants, so other tables can refer to
 * them as ColumnIds.X. Each field holds the enum constant itself, so == and equals against
 * ColumnIdEnum values both hold.
 */
package elrelin;

/**
 * Column ids used by name in tables outside the security-definition window.
 */
public final class ColumnIds {
	public static final ColumnIdEnum ACCOUNT_ALIAS = ColumnIdEnum.ACCOUNT_ALIAS;
	public static final ColumnIdEnum ASK_PRICE = ColumnIdEnum.ASK_PRICE;
	public static final ColumnIdEnum ASK_SPREAD = ColumnIdEnum.ASK_SPREAD;
	public static final ColumnIdEnum ASK_YIELD = ColumnIdEnum.ASK_YIELD;
	public static final ColumnIdEnum BID_PRICE = ColumnIdEnum.BID_PRICE;
	public static final ColumnIdEnum BID_SPREAD = ColumnIdEnum.BID_SPREAD;
	public static final ColumnIdEnum BID_YIELD = ColumnIdEnum.BID_YIELD;
	public static final ColumnIdEnum COUPON = ColumnIdEnum.COUPON;
	public static final ColumnIdEnum CUSIP = ColumnIdEnum.CUSIP;
	public static final ColumnIdEnum DESCRIPTION = ColumnIdEnum.DESCRIPTION;
	public static final ColumnIdEnum DESK_CODE = ColumnIdEnum.DESK_CODE;
	public static final ColumnIdEnum DESK_NAME = ColumnIdEnum.DESK_NAME;
	public static final ColumnIdEnum FUND_FAMILY = ColumnIdEnum.FUND_FAMILY;
	public static final ColumnIdEnum ISSUER = ColumnIdEnum.ISSUER;
	public static final ColumnIdEnum MATURITY = ColumnIdEnum.MATURITY;
	public static final ColumnIdEnum OFFER_DATE = ColumnIdEnum.OFFER_DATE;
	public static final ColumnIdEnum QTY = ColumnIdEnum.QTY;
	public static final ColumnIdEnum REPLY_TIME = ColumnIdEnum.REPLY_TIME;
	public static final ColumnIdEnum STATUS = ColumnIdEnum.STATUS;
	/**
	 * SUPPRESSED_COLUMN is the constant with an empty header and a zero width.
	 */
	public static final ColumnIdEnum SUPPRESSED_COLUMN = ColumnIdEnum.SUPPRESSED_COLUMN;
	public static final ColumnIdEnum TERMINAL = ColumnIdEnum.TERMINAL;
	public static final ColumnIdEnum TYPE_OF_TRADE = ColumnIdEnum.TYPE_OF_TRADE;

	/**
	 * The private constructor keeps the class from being instantiated outside itself; it only
	 * holds constants.
	 */
	private ColumnIds() {
	}
}
