package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the session's connection to the server is lost and when a reconnection
 * completed the login again.
 */
public class ConnectionMonitor {
    /** A party that reacts to the loss and the return of the server connection. */
    public interface Listener {
        void onDisconnected();

        void onReconnected();
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    void fireDisconnected() {
        for (Listener l : listeners) {
            l.onDisconnected();
        }
    }

    void fireReconnected() {
        for (Listener l : listeners) {
            l.onReconnected();
        }
    }
}
