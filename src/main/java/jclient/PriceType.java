package jclient;

/**
 * <h3>Description:</h3>
 * Which price an order or attached order takes: a typed absolute price, or one taken from the
 * contract's market data when the order is made.
 */
public enum PriceType {
    NONE,
    DEFAULT,
    ABSOLUTE,
    LAST,
    LAST_OR_CLOSE,
    BID,
    ASK,
    BIDASK_MIDPOINT,
    MKT_DEPTH_PRICE,
    CHART_TRADER_PRICE,
    PARENT_ORDER_PRICE;

    /** True for the types whose value is read from market data rather than typed. */
    public boolean isMarketPrice() {
        return this == LAST || this == LAST_OR_CLOSE || this == BID || this == ASK || this == BIDASK_MIDPOINT;
    }
}
