package trader.order;

/**
 * The kind of order a panel creates; DEFAULT is a plain order.
 */
public enum OrderKind {
    DEFAULT
}
