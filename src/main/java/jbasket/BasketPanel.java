package jbasket;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.FixOrder;

import trader.tab.TabEvent;

/**
 * A basket page: the orders of one basket, the executions it shows (its exec filter) and its
 * mode.
 */
public class BasketPanel extends TabEvent {
    private final String title;
    private final long execFilter;
    private final BasketMode mode;
    private final List<FixOrder> orders = new CopyOnWriteArrayList<FixOrder>();

    public BasketPanel(String title, long execFilter, BasketMode mode) {
        this.title = title == null ? "Basket" : title;
        this.execFilter = execFilter;
        this.mode = mode;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public long getExecFilter() {
        return execFilter;
    }

    public boolean isIndexTraderMode() {
        return mode.isIndexTrader();
    }

    public void addOrder(FixOrder order) {
        orders.add(order);
    }

    /** True while an order of the basket is still open. */
    public boolean hasOpenOrders() {
        for (FixOrder order : orders) {
            if (order.isOpen()) {
                return true;
            }
        }
        return false;
    }
}
