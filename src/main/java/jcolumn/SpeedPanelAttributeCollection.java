/*
 * Holds the ordered field list of the rapid order entry panel, each field with a constant key, a
 * label and a visible flag. The constructor fills the list once, in panel order, and setVisible
 * later flips flags by key. Attribute indexes are plain list positions, while column indexes are
 * recounted over the visible fields on each call, so any column index shifts whenever a flag
 * changes. Every named getter is a lookup through find by key.
 */
package jcolumn;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields of the rapid order entry panel, in panel order. "Attributes" are all the fields;
 * "columns" are the visible ones, which the panel lays out one per grid column.
 */
public class SpeedPanelAttributeCollection {
	/**
	 * Keys are what find and setVisible match on; the labels the user sees are separate and set in
	 * the constructor.
	 */
	public static final String BUY_CLEARING = "BuyClearing";
	public static final String SELL_CLEARING = "SellClearing";
	public static final String ACCOUNT = "Account";
	public static final String ACCOUNT_FIELD = "AccountField";
	public static final String ALLOCATION = "Allocation";
	public static final String OPEN_CLOSE = "OpenClose";
	public static final String SYMBOL = "Symbol";
	public static final String EXPIRY = "Expiry";
	public static final String STRIKE = "Strike";
	public static final String PUT_CALL = "PutCall";
	public static final String EXCHANGE = "Exchange";
	public static final String ROUTE = "Route";
	public static final String SHARES = "Shares";
	public static final String ORDER_TYPE = "OrderType";
	public static final String PRICE_TYPE = "PriceType";
	public static final String LIMIT_PRICE = "LimitPrice";
	public static final String STOP_PRICE = "StopPrice";
	public static final String COMMISSION = "Commission";
	public static final String BUY = "Buy";
	public static final String SELL = "Sell";
	public static final String SELL_SHORT = "SellShort";
	public static final String CLEAR = "Clear";

	/**
	 * The single store of fields; its order is panel order and its positions are the attribute
	 * indexes.
	 */
	private final List<SpeedPanelAttributeInfo> m_attributes = new ArrayList<SpeedPanelAttributeInfo>();

	/** The default fields: the stock fields shown, the option, clearing and allocation ones hidden. */
	public SpeedPanelAttributeCollection() {
		// The call order fixes both numberings: for example Symbol is attribute 6 and, with these
		// defaults, visible column 0, followed by Exchange, Quantity, Type, Lmt Price, Aux. Price,
		// Buy, Sell and Clear as columns 1 to 8.
		add( BUY_CLEARING, "Buy Clearing", false);
		add( SELL_CLEARING, "Sell Clearing", false);
		add( ACCOUNT, "Account", false);
		add( ACCOUNT_FIELD, "Destination", false);
		add( ALLOCATION, "Allocation", false);
		add( OPEN_CLOSE, "Open/Close", false);
		add( SYMBOL, "Symbol", true);
		add( EXPIRY, "Expiry", false);
		add( STRIKE, "Strike", false);
		add( PUT_CALL, "Put/Call", false);
		add( EXCHANGE, "Exchange", true);
		add( ROUTE, "Route", false);
		add( SHARES, "Quantity", true);
		add( ORDER_TYPE, "Type", true);
		add( PRICE_TYPE, "Price Type", false);
		add( LIMIT_PRICE, "Lmt Price", true);
		add( STOP_PRICE, "Aux. Price", true);
		add( COMMISSION, "Commission", false);
		add( BUY, "Buy", true);
		add( SELL, "Sell", true);
		add( SELL_SHORT, "SShort", false);
		add( CLEAR, "Clear", true);
	}

	/**
	 * Appends without checking for an existing key; since find stops at the first match, a
	 * repeated key would leave the later entry unreachable.
	 */
	private void add( String key, String label, boolean visible) {
		m_attributes.add( new SpeedPanelAttributeInfo( key, label, visible));
	}

	/**
	 * Linear scan with equals on the key; returns the first match, or null for an unknown or null
	 * key.
	 */
	public SpeedPanelAttributeInfo find( String key) {
		for( SpeedPanelAttributeInfo a : m_attributes)
			if( a.getKey().equals( key))
				return a;
		return null;
	}

	/**
	 * Unknown keys are ignored; the change shows at once in getColumnCount and getColumn, which
	 * rescan the flags.
	 */
	public void setVisible( String key, boolean visible) {
		SpeedPanelAttributeInfo a = find( key);
		if( a != null)
			a.setVisible( visible);
	}

	// all fields
	public int getAttributeCount() { return m_attributes.size(); }

	/**
	 * Indexes all fields, hidden ones included; an index out of range makes the list throw
	 * IndexOutOfBoundsException.
	 */
	public SpeedPanelAttributeInfo getAttribute( int index) { return m_attributes.get( index); }

	/**
	 * SpeedPanelAttributeInfo does not override equals, so only the same instance is found;
	 * otherwise -1.
	 */
	public int indexOf( SpeedPanelAttributeInfo info) { return m_attributes.indexOf( info); }

	/** Label of the field at an attribute index. */
	public String getLabel( int attribIndex) { return m_attributes.get( attribIndex).getLabel(); }

	// visible fields
	public int getColumnCount() {
		// Recounted on every call; the defaults give 9.
		int n = 0;
		for( SpeedPanelAttributeInfo a : m_attributes)
			if( a.isVisible())
				n++;
		return n;
	}

	/** The col-th visible field. */
	public SpeedPanelAttributeInfo getColumn( int col) {
		// n counts the visible fields passed so far, and the field whose count equals col is
		// returned; with the defaults col 2 skips the hidden fields and returns Quantity after
		// Symbol and Exchange.
		int n = 0;
		for( SpeedPanelAttributeInfo a : m_attributes) {
			if( a.isVisible()) {
				if( n == col)
					return a;
				n++;
			}
		}
		// Reached when col is negative or not below getColumnCount().
		throw new IndexOutOfBoundsException( "column " + col);
	}

	/**
	 * Throws like getColumn when col is out of range.
	 */
	public String getColumnName( int col) { return getColumn( col).getLabel(); }

	/**
	 * Each getter below looks up its constant key; all of these keys are added by the constructor.
	 */
	public SpeedPanelAttributeInfo getBuyClearingAttribute() { return find( BUY_CLEARING); }
	public SpeedPanelAttributeInfo getSellClearingAttribute() { return find( SELL_CLEARING); }
	public SpeedPanelAttributeInfo getAccountAttribute() { return find( ACCOUNT); }
	public SpeedPanelAttributeInfo getAccountFieldAttribute() { return find( ACCOUNT_FIELD); }
	public SpeedPanelAttributeInfo getAllocationAttribute() { return find( ALLOCATION); }
	public SpeedPanelAttributeInfo getOpenCloseAttribute() { return find( OPEN_CLOSE); }
	public SpeedPanelAttributeInfo getSymbolAttribute() { return find( SYMBOL); }
	public SpeedPanelAttributeInfo getExpiryAttribute() { return find( EXPIRY); }
	public SpeedPanelAttributeInfo getStrikeAttribute() { return find( STRIKE); }
	public SpeedPanelAttributeInfo getPutCallAttribute() { return find( PUT_CALL); }
	public SpeedPanelAttributeInfo getExchangeAttribute() { return find( EXCHANGE); }
	public SpeedPanelAttributeInfo getRouteAttribute() { return find( ROUTE); }
	public SpeedPanelAttributeInfo getSharesAttribute() { return find( SHARES); }
	public SpeedPanelAttributeInfo getOrderTypeAttribute() { return find( ORDER_TYPE); }
	public SpeedPanelAttributeInfo getPriceTypeAttribute() { return find( PRICE_TYPE); }
	public SpeedPanelAttributeInfo getLimitPriceAttribute() { return find( LIMIT_PRICE); }
	public SpeedPanelAttributeInfo getStopPriceAttribute() { return find( STOP_PRICE); }
	public SpeedPanelAttributeInfo getCommissionAttribute() { return find( COMMISSION); }
	public SpeedPanelAttributeInfo getBuyAttribute() { return find( BUY); }
	public SpeedPanelAttributeInfo getSellAttribute() { return find( SELL); }
	public SpeedPanelAttributeInfo getSellShortAttribute() { return find( SELL_SHORT); }
	public SpeedPanelAttributeInfo getClearAttribute() { return find( CLEAR); }
}
