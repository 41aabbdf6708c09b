package elrelin;

import jfix.ContractInfo;
import jfix.PositionType2;

/**
 * A security definition shown in result tables: the values of its columns, the key it answers
 * and its details.
 */
public class SecurityDefinition extends SecDef {
	/** Control flag of RowKey; rows compare by their column values only while it is 0. */
	public static int runMode;

	private Object keyCode;
	private ContractInfo contractInfo;
	private String details = "";
	private String coupon;
	private String maturity;
	private String name;

	public SecurityDefinition() {
	}

	public SecurityDefinition(int conid, String symbol, String exchange, String currency, PositionType2 type) {
		super(conid, symbol, exchange, currency, type);
	}

	public PositionType2 getSecType() { return getType(); }
	public Object getKeyCode() { return keyCode; }
	public void setKeyCode(Object keyCode) { this.keyCode = keyCode; }
	public ContractInfo getContractInfo() { return contractInfo; }
	public void setContractInfo(ContractInfo contractInfo) { this.contractInfo = contractInfo; }
	public String getDetails() { return details; }
	public void setDetails(String details) { this.details = details == null ? "" : details; }
	public String getCoupon() { return coupon; }
	public void setCoupon(String coupon) { this.coupon = coupon; }
	public String getMaturity() { return maturity; }
	public void setMaturity(String maturity) { this.maturity = maturity; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }

	/** The value of a column for this definition (context is not used by plain definitions). */
	public Object getColumnValue(ColumnIdEnum id, Object context) {
		switch (id) {
		case SYMBOL: return getSymbol();
		case CURRENCY: return getCurrency();
		case EXCHANGE: return getExchange();
		case PRIMARY_EXCH: return getPrimaryExchange();
		case LOCAL_SYMBOL: return getLocalSymbol();
		case EXPIRY:
		case CONTRACT_MONTH: return getExpiry();
		case STRIKE: return getStrike() == 0 ? null : Double.valueOf(getStrike());
		case RIGHT: return getRight();
		case MULTIPLIER: return getMultiplier();
		case TRADING_CLASS: return getTradingClass();
		case TYPE: return getType();
		case COUPON: return coupon;
		case MATURITY: return maturity;
		case NAME:
		case BOND_NAME: return name;
		case DESCRIPTION: return getDescription();
		default: return null;
		}
	}
}
