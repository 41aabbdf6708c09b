package trader.order;

import jclient.FixOrder;

/**
 * Told when an order is added to or removed from the order book.
 */
public interface OrderListener extends jclient.OrderListener {
    void onOrderAdded(FixOrder order);

    void onOrderRemoved(FixOrder order);
}
