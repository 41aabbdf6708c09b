package jmdclient;

/**
 * Observer of the market data connection.
 */
public interface ConnectionObserver {
    void onConnecting();

    void onConnected();

    void onDisconnected(int code);
}
