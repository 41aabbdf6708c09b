/*
 * Wraps a contract's underlying OrderContext and reads its id, symbol, exchange, currency and
 * description from it whenever asked.
 */
package jclient;

import feature.company.UnderlyingResult;

/**
 * The underlying of a contract, as the contract knows it.
 */
public class UnderlyingInfo {
    private final OrderContext underlying;

    public UnderlyingInfo(OrderContext underlying) {
        this.underlying = underlying;
    }

    public int getUnderlyingId() {
        return underlying.getConid();
    }

    /**
     * Each call builds a new UnderlyingResult from the context's current getter values.
     */
    public UnderlyingResult toUnderlyingResult() {
        return new UnderlyingResult(underlying.getSymbol(), underlying.getExchange(), underlying.getCurrency(),
            underlying.getDescription());
    }
}
