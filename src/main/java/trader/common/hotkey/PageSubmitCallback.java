package trader.common.hotkey;

import jclient.FixOrder;
import jclient.OrderContext;
import jclient.OrderCreator;
import jclient.TablePageModel;
import trader.order.OrderEventHandler;
import trader.order.OrderSink;

/**
 * Takes an order the page made for a hotkey: the handler's order callback gets it, then the
 * hotkey handler hears that the page layout changed.
 */
class PageSubmitCallback implements OrderEventHandler {
	private final HotkeyHandler handler;
	private final OrderContext context;
	private final OrderCreator creator;
	private final TablePageModel page;
	private final OrderEventHandler orderHandler;

	PageSubmitCallback(HotkeyHandler handler, OrderContext context, OrderCreator creator, TablePageModel page,
			OrderEventHandler orderHandler) {
		this.handler = handler;
		this.context = context;
		this.creator = creator;
		this.page = page;
		this.orderHandler = orderHandler;
	}

	@Override
	public void handle(FixOrder order, OrderSink sink) {
		OrderEventHandler h = handler.adjustCallback(orderHandler);
		if (h != null)
			h.handle(order, sink);
		handler.onLayoutChanged();
	}
}
