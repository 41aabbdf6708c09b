package jclient;

/**
 * <h3>Description:</h3>
 * Listener of the broadcast messages a record receives.
 */
public interface BroadcastListener {
    void onBroadcast(BroadcastMessage message);
}
