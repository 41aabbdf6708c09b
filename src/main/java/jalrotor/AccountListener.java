package jalrotor;

/**
 * Told of account data as it arrives: account values, position values (the last one of a batch
 * flagged) and order status changes.
 */
public interface AccountListener {
    void onAccountUpdate(AccountUpdate data);

    void onPositionUpdate(AccountValue value, boolean last);

    void onOrderStatus(OrderStatus status, OrderDetails details);
}
