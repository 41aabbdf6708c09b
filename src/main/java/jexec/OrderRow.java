package jexec;

import jclient.FixOrder;
import jclient.TableRow;

/**
 * A table row showing one order: its total and filled quantities come from the order.
 */
public class OrderRow extends TableRow {
    public OrderRow(FixOrder order) {
        super(order.getContext());
        setOrder(order);
    }

    public int getTotalQuantity() {
        return getOrder() == null ? 0 : getOrder().getQuantity();
    }

    public int getFilledQuantity() {
        return getOrder() == null ? 0 : getOrder().getFilledSize();
    }
}
