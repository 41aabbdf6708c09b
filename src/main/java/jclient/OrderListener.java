package jclient;

/**
 * <h3>Description:</h3>
 * Told about the orders of the session: an order changed or was updated (saved or not), all
 * orders were cleared, or an order event arrived (executing or not).  attachToOrders is called
 * when the listener is registered so it can link itself to the orders already known.  Each
 * listener implements the events it cares about.
 */
public interface OrderListener {
    default void attachToOrders() {
    }

    default void onOrderEvent(FixOrder order, boolean executing) {
    }

    default void orderChanged(FixOrder order) {
    }

    default void orderUpdated(FixOrder order, boolean saved) {
    }

    default void ordersCleared() {
    }

    /** The order is done: filled or cancelled. */
    default void onOrderClosed(FixOrder order) {
    }
}
