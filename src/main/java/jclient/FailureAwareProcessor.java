package jclient;

/**
 * <h3>Description:</h3>
 * A processor told when its request fails: refused by the server (with its reason), not sent,
 * or lost with the connection (client and message null).
 */
public interface FailureAwareProcessor extends SecDefProcessor {
    void onFailure(TradingClient client, String message);
}
