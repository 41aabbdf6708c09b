package trader.order;

import jclient.FixOrder;

/**
 * Takes an order just made (by a click or a hotkey) and hands it on to the sink.
 */
public interface OrderCreationHandler {
	void handle(FixOrder order, OrderSink sink);

	/** True when the handler waits for the user before the next order can be made. */
	boolean isBlocking();

	/** True when the same handler may take more than one order. */
	boolean isRepeatable();
}
