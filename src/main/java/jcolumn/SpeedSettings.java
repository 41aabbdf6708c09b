package jcolumn;

import belvalio.OrderDefault;
import syvivio.OrderType;

/**
 * Settings of a rapid order entry panel: the instruments it trades, the default quantity and
 * order type, the destination account and whether the symbol stays after an order.
 */
public class SpeedSettings {
	public static final int STOCKS = 0;
	public static final int STOCKS_OPTIONS = 1;

	private int m_mode = STOCKS;
	private String m_destination = "";
	private String m_defaultShares = "100";
	private OrderType m_defaultOrderType = OrderType.MARKET;
	private boolean m_stayWithSymbol = true;
	private OrderDefault m_orderOptions;

	public int getMode() { return m_mode; }

	public void setMode( int mode) { m_mode = mode; }

	public String getDestination() { return m_destination; }

	public void setDestination( String destination) { m_destination = destination == null ? "" : destination; }

	public String getDefaultShares() { return m_defaultShares; }

	public void setDefaultShares( String shares) { m_defaultShares = shares == null ? "" : shares; }

	public OrderType getDefaultOrderType() { return m_defaultOrderType; }

	public void setDefaultOrderType( OrderType type) { m_defaultOrderType = type; }

	public boolean isStayWithSymbol() { return m_stayWithSymbol; }

	public void setStayWithSymbol( boolean stay) { m_stayWithSymbol = stay; }

	/** Order options applied to the orders of the panel; null uses the account's defaults. */
	public OrderDefault getOrderOptions() { return m_orderOptions; }

	public void setOrderOptions( OrderDefault options) { m_orderOptions = options; }
}
