/*
 * Holds a single outcome, a value or a failure reason, and fans it out to callbacks. Callbacks
 * added before settling are queued and told by the settling thread; callbacks added afterwards are
 * told at once on the adding thread. Only the first resolve or reject counts.
 */
package jutils.async;

import java.util.ArrayList;
import java.util.List;

/**
 * A result that comes later: resolve or reject settles it once, and the callbacks added before or
 * after hear it.
 */
public class Deferred {
    private final List<AsyncCallback> callbacks = new ArrayList<AsyncCallback>();
    private boolean done;
    private boolean failed;
    private Object result;

    public void then(AsyncCallback cb) {
        boolean settled;
        synchronized (this) {
            settled = done;
            if (!settled) {
                callbacks.add(cb);
            }
        }
        if (settled) {
            // Called outside the lock, so a callback runs without holding this object's monitor.
            tell(cb);
        }
    }

    public void resolve(Object value) {
        settle(value, false);
    }

    public void reject(Object reason) {
        settle(reason, true);
    }

    private void settle(Object value, boolean fail) {
        List<AsyncCallback> list;
        synchronized (this) {
            // Later settles are ignored; for example, a reject after a resolve leaves the resolved
            // value.
            if (done) {
                return;
            }
            done = true;
            failed = fail;
            result = value;
            list = new ArrayList<AsyncCallback>(callbacks);
            callbacks.clear();
        }
        // The list is a copy taken under the lock, and the callbacks run after it is released.
        for (AsyncCallback cb : list) {
            tell(cb);
        }
    }

    private void tell(AsyncCallback cb) {
        if (failed) {
            // A rejection reason reaches callbacks as its String.valueOf text, so a null reason
            // arrives as "null".
            cb.onFailure(String.valueOf(result));
        } else {
            cb.onComplete(result);
        }
    }

    public synchronized boolean isDone() {
        return done;
    }

    public synchronized boolean isRejected() {
        return done && failed;
    }

    public synchronized Object getResult() {
        return result;
    }
}
