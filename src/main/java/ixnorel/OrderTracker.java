package ixnorel;

import java.util.HashMap;
import java.util.Map;

/**
 * The orders an API client placed for one account, with their last status.
 */
public class OrderTracker {
    private final Map<Integer, OrderStatus> statuses = new HashMap<Integer, OrderStatus>();

    public synchronized void setStatus(int orderId, OrderStatus status) {
        statuses.put(orderId, status);
    }

    public synchronized OrderStatus getStatus(int orderId) {
        return statuses.get(orderId);
    }

    public synchronized void remove(int orderId) {
        statuses.remove(orderId);
    }

    public synchronized int size() {
        return statuses.size();
    }
}
