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

    /**
     * A reply to the request of a registered listener: a histogram's gets the traded size at each
     * price level ({@code <Level price=".." size=".."/>}), then its end. False when none waits for the id.
     */
    public boolean dispatch(String id, solleza.xml.XmlDocument doc, boolean finished) {
        ConnectionObserver listener;
        synchronized (this) {
            listener = id == null || !id.matches("\\d+") ? null : listeners.get(Integer.valueOf(id));
        }
        if (!(listener instanceof HistogramListener)) {
            return false;
        }
        for (Object c : doc.getChildren()) {
            Map a = (Map) ((Object[]) c)[1];
            ((HistogramListener) listener).onPriceLevel(Double.parseDouble((String) a.get("price")), Long.parseLong((String) a.get("size")));
        }
        if (finished) {
            ((HistogramListener) listener).onComplete();
        }
        return true;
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
