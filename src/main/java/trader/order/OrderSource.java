package trader.order;

import jclient.FixOrder;

/**
 * Supplies an order along with whether the source is currently active.
 */
public interface OrderSource {

    public boolean isActive();

    public FixOrder getOrder();
}
