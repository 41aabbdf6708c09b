package trader.common.hotkey;

import jclient.FixOrder;
import pelbetec.CreateOrderAction;
import trader.order.OrderEventHandler;
import trader.order.OrderSink;

/**
 * Order callback of the orders a create-order hotkey builds: the order is passed on to the sink.
 */
public class CreateOrderCallback implements OrderEventHandler {
	private final HotkeyHandler handler;
	private final CreateOrderAction action;

	public CreateOrderCallback(HotkeyHandler handler, CreateOrderAction action) {
		this.handler = handler;
		this.action = action;
	}

	@Override
	public void handle(FixOrder order, OrderSink sink) {
		if (handler != null && action != null) {
			sink.accept(order);
			// the hotkey's auto stop: the stops of the order's attached-order defaults
			if (action.isStopEnabled())
				handler.attachOrderData(order);
		}
	}
}
