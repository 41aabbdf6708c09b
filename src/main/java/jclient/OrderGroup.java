package jclient;

import java.util.ArrayList;
import java.util.List;

/**
 * An order together with the orders bound to it: its topmost parent first, then each attached
 * (companion) order down the chain.
 */
public class OrderGroup {
    private final List<FixOrder> orders = new ArrayList<FixOrder>();

    public OrderGroup(FixOrder order) {
        FixOrder root = order;
        for (int i = 0; root != null && root.getParent() != null && i < 100; i++) {
            root = root.getParent();
        }
        for (FixOrder o = root; o != null && !orders.contains(o); o = o.getCompanionOrder()) {
            orders.add(o);
        }
        if (order != null && !orders.contains(order)) {
            orders.add(order);
        }
    }

    public FixOrder[] getOrders() {
        return orders.toArray(new FixOrder[orders.size()]);
    }
}
