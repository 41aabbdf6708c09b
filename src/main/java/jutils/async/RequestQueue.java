/*
 * Merges duplicate asynchronous requests by grouping callbacks under a request key, which is
 * matched by equals and hashCode. Only the submit that creates a group runs the sender. complete
 * or fail removes the group and tells each of its callbacks, so a later submit of the same key
 * sends again.
 */
package jutils.async;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Asynchronous requests by key: the first submit of a key runs its sender, later ones only wait;
 * complete or fail tells every callback of the key.
 */
public class RequestQueue {
    private final Map<Object, List<AsyncCallback>> pending = new HashMap<Object, List<AsyncCallback>>();

    public void submit(Object request, Runnable sender, AsyncCallback callback) {
        boolean first;
        synchronized (this) {
            List<AsyncCallback> list = pending.get(request);
            first = list == null;
            if (first) {
                list = new ArrayList<AsyncCallback>();
                pending.put(request, list);
            }
            list.add(callback);
        }
        if (first) {
            // Runs on the caller's thread outside the lock, so the sender may call complete or
            // fail synchronously.
            sender.run();
        }
    }

    private synchronized List<AsyncCallback> take(Object request) {
        List<AsyncCallback> list = pending.remove(request);
        // A key with no pending group, such as one completed twice, yields an empty list, so
        // complete and fail then do nothing.
        return list == null ? new ArrayList<AsyncCallback>() : list;
    }

    public void complete(Object request, Object result) {
        for (AsyncCallback cb : take(request)) {
            cb.onComplete(result);
        }
    }

    public void fail(Object request, String message) {
        for (AsyncCallback cb : take(request)) {
            cb.onFailure(message);
        }
    }

    public synchronized int size() {
        return pending.size();
    }
}
