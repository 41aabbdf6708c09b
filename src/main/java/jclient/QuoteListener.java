package jclient;

/**
 * <h3>Description:</h3>
 * Registered with a contract (OrderContext.addQuoteListener) to hear of each new quote; attach
 * tells it the price feed it listens to.
 */
public interface QuoteListener {
    void attach(MarketData feed);

    void onQuote(QuoteData quote);
}
