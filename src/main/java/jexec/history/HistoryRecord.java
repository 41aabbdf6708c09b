package jexec.history;

import jclient.FixOrder;

/**
 * One completed order received from the server's order history.
 */
public class HistoryRecord {
    private final FixOrder order;

    public HistoryRecord(FixOrder order) {
        this.order = order;
    }

    public FixOrder getOrder() {
        return order;
    }
}
