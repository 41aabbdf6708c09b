package trader.order;

import jclient.FixOrder;

/**
 * Takes an order handed on for processing.
 */
interface OrderConsumer {
    void accept(FixOrder order);
}
