package jclient;

/** * I filter orders */
public interface ExchangeFilter {

    /** filter instance */
    public final static ExchangeFilter DEFAULT = new DefaultExchangeFilter();

    /** @param order to check */
    public abstract boolean accepts(FixOrder order);
}
