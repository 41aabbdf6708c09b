package jclient;

/**
 * Sends market data subscribe and unsubscribe requests for a batch of records to the server.
 */
public class MarketDataService {

    public void subscribe(RequestBatch batch) {
        send(MarketDataRequest.SUBSCRIBE_CHAR, batch);
    }

    public void unsubscribe(RequestBatch batch) {
        send(MarketDataRequest.DESUBSCRIBE_CHAR, batch);
    }

    /** The connection sends a large batch in several messages. */
    private void send(char action, RequestBatch batch) {
        TradingClient.getInstance().send(new MarketDataRequest(action, batch));
    }
}
