package torlerel;

import jclient.OrderContext;

/**
 * The contract a generic-tick subscription decodes into: its order context (whose sink takes the
 * decoded values).
 */
public interface TickSubscriptionTarget {
    OrderContext getOrderContext();
}
