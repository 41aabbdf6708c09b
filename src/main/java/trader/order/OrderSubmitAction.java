/*
 * Default dialog listener. It ignores CANCEL; otherwise it syncs the order with the active
 * RowTable page and the order book, then transmits it when the action is TRANSMIT. The bookkeeping
 * runs only when OrderEntry.ready is false; with ready true, only the transmit step is left.
 */
package trader.order;

import java.util.Iterator;

import javax.swing.SwingUtilities;

import jclient.FixOrder;
import jclient.RowTable;
import jclient.TradingClient;

import trader.order.entry.OrderDialog;

class OrderSubmitAction extends OrderActionAdapter {

    @Override
    public void onAction(FixOrder order, OrderDialog.Action action) {
        boolean flag = OrderEntry.ready;

        if (action == OrderDialog.Action.CANCEL)
            return;

        TradingClient session = TradingClient.current();

        // The active page counts only when it is a RowTable.
        RowTable activePage = session.getActivePage() instanceof RowTable ? (RowTable) session.getActivePage() : null;

        boolean check;

        // With ready false and no page, check is whether the order has been transmitted. Otherwise
        // it starts as whether the page is visible.
        if (!flag && activePage == null) {
            check = order.isTransmitted();
        }
        else {
            check = activePage != null && activePage.isVisible();

            // On a hidden page, the order's row is removed when the order is untransmitted or its
            // id is not listed. A listed row is replaced under the order's reference key.
            if (!flag) {
                if (!check) {
                    if (!order.isTransmitted()) {
                        activePage.remove(order.getContext());
                    }
                    else if (activePage.indexOf(order.getId()) < 0) {
                        activePage.remove(order.getContext());
                    }
                    else {
                        activePage.replace(order.getReference().getKey(), order.getContext());
                    }
                }

                check = order.isTransmitted();
            }
        }

        // A transmitted order is marked untransmitted and removed from every page registered for
        // it and from the order book. A refresh is queued if the active page still lists it. An
        // untransmitted order is updated in the book.
        if (!flag) {
            if (check) {
                order.setTransmitted(false);

                Iterator iterator = session.getPageRegistry().pagesFor(order).iterator();

                while (iterator.hasNext()) {
                    ((RowTable) iterator.next()).removeOrder(order);
                }

                session.getOrderBook().remove(order);

                if (activePage != null) {
                    if (activePage.indexOf(order.getId()) >= 0) {
                        // The refresh is queued on the Swing event thread rather than run now.
                        SwingUtilities.invokeLater(new PageRefreshRunnable(this, activePage, order));
                    }
                }
            }
            else {
                session.getOrderBook().update(order, order.getContext());
            }
        }

        // Transmission happens after any bookkeeping above.
        if (action == OrderDialog.Action.TRANSMIT) {
            session.getTransmitter().transmit(order);
        }
    }
}
