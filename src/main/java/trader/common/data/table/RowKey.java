package trader.common.data.table;

import jclient.FixOrder;

/**
 * The key of the table row that shows an order: the order's id, so a row is found again for
 * any copy of the same order.
 */
public final class RowKey {
    private final int orderId;

    public RowKey(FixOrder order) {
        this.orderId = order.getOrderId();
    }

    public boolean equals(Object o) {
        return o instanceof RowKey && ((RowKey) o).orderId == orderId;
    }

    public int hashCode() {
        return orderId;
    }

    public String toString() {
        return "RowKey[" + orderId + "]";
    }
}
