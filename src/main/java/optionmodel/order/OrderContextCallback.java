package optionmodel.order;

import jclient.OrderContext;

/**
 * Told the contract an order's short sale is checked on, once it is known (null when it is not).
 */
public interface OrderContextCallback {
    void applyShortSale(OrderContext context);
}
