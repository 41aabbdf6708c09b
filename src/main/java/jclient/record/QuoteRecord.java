package jclient.record;

/**
 * The quote of a contract as a quoting scan reads it: which sides are known, and whether both are.
 */
public class QuoteRecord {
    private final Quote quote;

    public QuoteRecord(Quote quote) {
        this.quote = quote;
    }

    public boolean hasBid() {
        return quote.hasBid();
    }

    public boolean hasAsk() {
        return quote.hasAsk();
    }

    /** Complete once both sides are known. */
    public boolean isComplete() {
        return hasBid() && hasAsk();
    }
}
