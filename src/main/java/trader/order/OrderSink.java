package trader.order;

import jclient.FixOrder;

/**
 * Takes the orders an order event handler lets through.
 */
public interface OrderSink {
	void accept(FixOrder order);
}
