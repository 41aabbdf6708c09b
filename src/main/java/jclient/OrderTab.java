package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The orders shown on an order tab; its update timer refreshes their stale market data.
 */
class OrderTab {
    private final List entries = new CopyOnWriteArrayList();

    void add(OrderContext order) {
        entries.add(order);
    }

    void remove(OrderContext order) {
        entries.remove(order);
    }

    static List getEntries(OrderTab tab) {
        return tab.entries;
    }
}
