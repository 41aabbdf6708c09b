/*
 * Passes each close request from the position closer to HotkeyHandler.closePositionStatic, along
 * with the handler, account, confirm flag and order callback fixed at construction, so every
 * position of one closer run is closed with the same settings.
 */
package trader.common.hotkey;

import jclient.ClosePosition;
import jclient.OrderContext;
import portfolio.PositionCloser;
import trader.order.OrderEventHandler;

/**
 * Closes each position the position closer hands over, in the account of the request.
 */
class ClosePositionCallback implements PositionCloser.Callback {
	private final HotkeyHandler handler;
	private final String account;
	private final boolean confirm;
	private final OrderEventHandler orderHandler;

	ClosePositionCallback(HotkeyHandler handler, String account, boolean confirm, OrderEventHandler orderHandler) {
		this.handler = handler;
		this.account = account;
		this.confirm = confirm;
		this.orderHandler = orderHandler;
	}

	public void close(OrderContext context, ClosePosition position) {
		// Only the context and position change from call to call.
		HotkeyHandler.closePositionStatic(handler, account, context, confirm, orderHandler, position);
	}
}
