/*
 * Update task that walks every entry of an order tab and refreshes market data only for entries
 * that are active and whose data is stale.
 */
package jclient;

import java.util.Iterator;

class OrderUpdateSweeper implements feature.slb.UpdateTask {

    final OrderTab tab;
    OrderUpdateSweeper(OrderTab ortsec) {
        tab = ortsec;
    }

    public void onUpdate() {
    	Iterator iterator = OrderTab.getEntries(tab).iterator();
        // The loop ends only when the iterator is exhausted.
        do {

            if(!iterator.hasNext())
                break;
            OrderContext orderentry = (OrderContext) iterator.next();
            if(orderentry.isActive() && orderentry.getMarketData().isStale())
                orderentry.getMarketData().refresh();
        }
        while(true);
    }
}
