package jmdclient;

/**
 * Listener of the market data connection's status: told when the status should be shown again,
 * on session events and on heartbeats.
 */
public interface StatusListener {
    void onStatusRefresh();

    void onSessionEvent(int newStatus);

    void onHeartbeat();
}
