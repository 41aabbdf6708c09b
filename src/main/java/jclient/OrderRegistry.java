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
    private final java.util.Set<Integer> recorded = java.util.concurrent.ConcurrentHashMap.newKeySet();

    public OrderRegistry(OrderManager orders) {
        this.orders = orders;
        orders.addOrderListener(new OrderListener() {
            public void onOrderEvent(FixOrder order, boolean executing) {
                fireChanged(order);
            }

            public void orderChanged(FixOrder order) {
                fireChanged(order);
            }

            public void orderUpdated(FixOrder order, boolean saved) {
                fireChanged(order);
            }
        });
    }

    /** Tells the history listeners of a changed order. */
    private void fireChanged(FixOrder order) {
        boolean first = recorded.add(Integer.valueOf(order.getOrderId()));
        for (Object l : historyListeners) {
            if (first) {
                ((jexec.history.HistoryListener) l).recordReceived(new jexec.history.HistoryRecord(order));
            }
            ((jexec.history.HistoryListener) l).orderChanged(order, false);
        }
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
        ((jexec.history.HistoryListener) listener).ordersCleared();
    }

    /** Registers the listener and gives it the orders of the session as its history. */
    public void loadHistory(Object listener) {
        addHistoryListener(listener);
        jexec.history.HistoryListener l = (jexec.history.HistoryListener) listener;
        for (FixOrder order : orders.getAllOrders()) {
            l.recordReceived(new jexec.history.HistoryRecord(order));
            l.orderChanged(order, false);
        }
        l.loadCompleted();
    }

    public void addPanel(Object panel) {
        panels.add(panel);
    }

    public void removePanel(Object panel) {
        panels.remove(panel);
    }
}
