package jccp;

/**
 * The kinds of market data a contract can be subscribed to.
 */
public enum MarketDataType {
    TOP,
    FROZEN_TOP,
    CONSOLIDATED_TOP,
    DEEP
}
