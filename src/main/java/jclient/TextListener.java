package jclient;

/**
 * Gets the description text (XML) the client hands on for a contract.
 */
public interface TextListener {
    void onText(String text, TradingClient client);
}
