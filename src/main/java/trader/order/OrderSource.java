package trader.order;

import jclient.FixOrder;

/**
 * Supplies an order along with whether the source is currently active.
 */
public interface OrderSource {

    /** The origin of orders made by the yield optimizer. */
    OrderOriginID MAXIMIZER = new OrderOriginID("Maximizer");

    public boolean isActive();

    public FixOrder getOrder();
}
