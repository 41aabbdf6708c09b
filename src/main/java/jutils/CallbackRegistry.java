package jutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pending requests by key, each with the listeners waiting for its answer.
 */
public class CallbackRegistry {
    private final Map<String, List<Object>> pending = new HashMap<String, List<Object>>();

    /**
     * Adds listener under key; true if a request for key was already waiting (the listener joins
     * it and no new request is needed), false for the first one (the request must be sent).
     */
    public synchronized boolean register(String key, Object listener) {
        List<Object> list = pending.get(key);
        boolean waiting = list != null;
        if (!waiting) {
            list = new ArrayList<Object>();
            pending.put(key, list);
        }
        list.add(listener);
        return waiting;
    }

    public synchronized void unregister(String key) {
        pending.remove(key);
    }

    /** The listeners waiting for key, removed from the registry. */
    public synchronized List<Object> take(String key) {
        List<Object> list = pending.remove(key);
        return list == null ? new ArrayList<Object>() : list;
    }

    /** Hands an answer to the listeners of its key (the answer's toString() or getKey()). */
    public void dispatch(Object answer) {
        String key = keyOf(answer);
        for (Object l : take(key)) {
            if (l instanceof Callback) {
                ((Callback) l).onAnswer(answer);
            }
        }
    }

    private static String keyOf(Object answer) {
        try {
            Object k = answer.getClass().getMethod("getKey").invoke(answer);
            return k == null ? null : k.toString();
        } catch (Exception e) {
            return String.valueOf(answer);
        }
    }

    /** A listener that takes answers. */
    public interface Callback {
        void onAnswer(Object answer);
    }
}
