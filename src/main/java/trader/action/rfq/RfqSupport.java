package trader.action.rfq;

import javax.swing.JFrame;

import jclient.OrderContext;
import jclient.RfqQuote;
import jclient.TradingClient;

import jfix.OrderSide;

import trader.order.OrderEventHandler;

/**
 * The order side of a request for quote: the window it runs in, the side and quantity asked for,
 * and where the quotes and order events go.
 */
public abstract class RfqSupport
{
	public TradingClient getClient()
	{
		return TradingClient.getInstance();
	}

	public abstract JFrame getFrame();

	public abstract boolean isStandalone();

	public abstract OrderSide getSide();

	public abstract OrderEventHandler getEventHandler();

	public abstract void onQuote(OrderContext context, RfqQuote rfq, int srcID, boolean display);

	public abstract int getQuantity();
}
