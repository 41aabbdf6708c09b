package jfix;

/** Order status request (type 'H'); empty ids ask for every order of the account. */
public class OrderStatusQuery extends FixMessage {
    public OrderStatusQuery(String orderId, String account) {
        super('H');
        set(11, orderId);
        set(1, account);
    }
}
