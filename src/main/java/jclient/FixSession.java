package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jfix.FixMessage;

/**
 * The FIX session of the client: sends messages over the server connection and hands every
 * message the server sends to the registered listeners.
 */
public class FixSession {
    private final TradingClient client;
    private final List<MessageListener> listeners = new CopyOnWriteArrayList<MessageListener>();

    public FixSession(TradingClient client) {
        this.client = client;
    }

    public void addListener(MessageListener listener) {
        listeners.add(listener);
    }

    public void removeListener(MessageListener listener) {
        listeners.remove(listener);
    }

    /** True while the session is logged in over a live connection. */
    public boolean isActive() {
        return client.isConnected() && client.isLoggedIn();
    }

    public boolean send(FixMessage message) {
        return client.send(message);
    }

    /** Hands a received message to the listeners. */
    void onMessage(String body) {
        for (MessageListener l : listeners) {
            l.onMessage(body);
        }
    }
}
