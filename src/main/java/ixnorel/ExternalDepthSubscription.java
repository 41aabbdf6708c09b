package ixnorel;

import jclient.DeepRecordSubscription;
import jclient.OrderContext;

/**
 * Depth subscription of a contract opened for API clients when external books are enabled; the
 * handler that created it gets its updates.
 */
class ExternalDepthSubscription extends DeepRecordSubscription {
    final MarketDepthHandler handler;

    ExternalDepthSubscription(MarketDepthHandler handler, OrderContext contract) {
        super(contract);
        this.handler = handler;
    }
}
