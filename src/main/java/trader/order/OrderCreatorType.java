package trader.order;

/**
 * The kind of order an order creator makes when it is not a plain one.
 */
public enum OrderCreatorType {
    /** A combo order hedged delta-neutral with its underlying. */
    DELTA_NEUTRAL
}
