package lannovio;

import jclient.OrderContext;

/**
 * A window trading one contract.
 */
public interface TradingWindow {
    OrderContext getOrderContext();

    /** Redraws the window (all of it when full). */
    void updateView(boolean full);
}
