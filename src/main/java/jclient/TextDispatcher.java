/*
 * Passes each dispatched text, with the client, to every listener registered for its contract id,
 * in registration order. dispatch copies the id's list under the same lock that register takes and
 * calls the listeners outside it, so a listener that registers others does not disturb the loop in
 * progress.
 */
package jclient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands the description texts of contracts to the listeners registered for their contract id.
 */
public class TextDispatcher {
    private final TradingClient client;
    private final Map<Integer, List<TextListener>> listeners = new HashMap<Integer, List<TextListener>>();

    TextDispatcher(TradingClient client) {
        this.client = client;
    }

    public synchronized void register(int conid, TextListener listener) {
        List<TextListener> list = listeners.get(Integer.valueOf(conid));
        if (list == null) {
            list = new ArrayList<TextListener>();
            listeners.put(Integer.valueOf(conid), list);
        }
        // A listener equal to one already registered for the id is not added again, so it gets
        // each text once.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void dispatch(int conid, String text) {
        List<TextListener> copy;
        synchronized (this) {
            List<TextListener> list = listeners.get(Integer.valueOf(conid));
            copy = list == null ? new ArrayList<TextListener>() : new ArrayList<TextListener>(list);
        }
        for (TextListener l : copy) {
            l.onText(text, client);
        }
    }
}
