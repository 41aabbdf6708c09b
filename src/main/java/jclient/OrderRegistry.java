package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The orders of the session by key (the orders the order manager sent), and the listeners and
 * panels that show the order history.
 */
public class OrderRegistry {
    private final OrderManager orders;
    private final List<Object> historyListeners = new CopyOnWriteArrayList<Object>();
    private final List<Object> panels = new CopyOnWriteArrayList<Object>();

    public OrderRegistry(OrderManager orders) {
        this.orders = orders;
    }

    /** The order of the key (an order id), or null. */
    public FixOrder find(Object key) {
        if (key instanceof Integer) {
            return orders.findOrder(((Integer) key).intValue());
        }
        try {
            return key == null ? null : orders.findOrder(Integer.parseInt(key.toString()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The orders of the session the filter accepts. */
    public trader.order.OrderIterator findOrders(ExchangeFilter filter) {
        return new trader.order.OrderIterator(orders.getAllOrders().iterator(), filter);
    }

    public void addHistoryListener(Object listener) {
        if (!historyListeners.contains(listener)) {
            historyListeners.add(listener);
        }
    }

    public void unregister(Object listener) {
        historyListeners.remove(listener);
    }

    /** Forgets the history shown to a listener, so the next load gives all of it again. */
    public void clearHistory(Object listener) {
        historyListeners.remove(listener);
    }

    /** Registers the listener for the history of the orders from now on. */
    public void loadHistory(Object listener) {
        addHistoryListener(listener);
    }

    public void addPanel(Object panel) {
        panels.add(panel);
    }

    public void removePanel(Object panel) {
        panels.remove(panel);
    }
}
