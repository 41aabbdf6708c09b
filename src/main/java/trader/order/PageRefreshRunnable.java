/*
 * Runnable queued by OrderSubmitAction that refreshes one order's row on a given RowTable page.
 */
package trader.order;

import jclient.FixOrder;
import jclient.RowTable;

class PageRefreshRunnable implements Runnable {

    final OrderSubmitAction owner;
    final RowTable page;
    final FixOrder order;

    PageRefreshRunnable(OrderSubmitAction owner, RowTable page, FixOrder order) {
        this.owner = owner;
        this.page = page;
        this.order = order;
    }

    @Override
    public void run() {
        page.refresh(order);
    }
}
