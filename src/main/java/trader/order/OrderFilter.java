package trader.order;

import jclient.FixOrder;

/**
 * Decides whether an order may be acted on.
 */
interface OrderFilter {
    boolean isOrderAllowed(FixOrder order);
}
