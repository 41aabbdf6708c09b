package trader.common.hotkey;

import feature.blotter.BlotterTableController;
import jclient.FixOrder;
import trader.order.OrderEventHandler;
import trader.order.OrderSink;

/**
 * Order callback of the orders a hotkey creates from the blotter: the order is passed on and the
 * blotter is brought to the front.
 */
public class BlotterOrderCallback implements OrderEventHandler {
	private final HotkeyHandler handler;
	private final BlotterTableController blotter;

	public BlotterOrderCallback(HotkeyHandler handler, BlotterTableController blotter) {
		this.handler = handler;
		this.blotter = blotter;
	}

	public HotkeyHandler getHandler() {
		return handler;
	}

	@Override
	public void handle(FixOrder order, OrderSink sink) {
		sink.accept(order);
		blotter.activate();
	}
}
