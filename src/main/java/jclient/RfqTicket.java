package jclient;

/**
 * A request for quote of one contract: it holds the quote last received, and is cancelled when
 * its timer (RfqTimeoutListener) runs out.
 */
class RfqTicket {
    private final OrderContext context;
    private RfqQuote quote;
    private boolean cancelled;

    RfqTicket(OrderContext context) {
        this.context = context;
    }

    OrderContext getContext() {
        return context;
    }

    RfqQuote getQuote() {
        return quote;
    }

    void setQuote(RfqQuote quote) {
        this.quote = quote;
    }

    boolean isCancelled() {
        return cancelled;
    }

    /** Ends the request: no further quote is taken. */
    void cancelRfq() {
        cancelled = true;
        quote = null;
        jutils.Log.info("RFQ cancelled for " + OrderContext.describe(context));
    }
}
