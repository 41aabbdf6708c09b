package jclient;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jmdclient.ConnectionObserver;

/**
 * The listeners waiting for the answers to the client's queries, by request id.
 */
public class RecordManager {
    private final Map<Integer, ConnectionObserver> listeners = new HashMap<Integer, ConnectionObserver>();

    /** Registers the listener for the answers to the request id; the owner is not kept. */
    public synchronized void register(int requestId, ConnectionObserver listener, Object owner) {
        listeners.put(Integer.valueOf(requestId), listener);
    }

    /** Drops every registration of the listener. */
    public synchronized void unregister(ConnectionObserver listener) {
        for (Iterator<ConnectionObserver> it = listeners.values().iterator(); it.hasNext();) {
            if (it.next() == listener) {
                it.remove();
            }
        }
    }
}
