package trader.common.hotkey;

import jclient.FixOrder;
import trader.order.ChildCreationInfo;
import trader.order.OrderSink;
import trader.order.OrderSinks;

/**
 * Notes each child order made for a hotkey and passes it on to the application's sink.
 */
class ChildCreationSink implements OrderSink {
	private final HotkeyHandler handler;
	private final ChildCreationInfo info;

	ChildCreationSink(HotkeyHandler handler, ChildCreationInfo info) {
		this.handler = handler;
		this.info = info;
	}

	public void accept(FixOrder order) {
		info.add(order);
		OrderSinks.DEFAULT.accept(order);
	}
}
