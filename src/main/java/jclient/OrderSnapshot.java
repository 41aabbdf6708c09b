package jclient;

/**
 * The terms of an order when a dialog began editing it: a copy to compare with or go back to.
 */
public class OrderSnapshot {
    private final FixOrder copy;

    public OrderSnapshot(FixOrder order) {
        copy = new FixOrder(order);
    }

    public FixOrder getOrder() {
        return copy;
    }
}
