/*
 * Keeps the callbacks waiting for one contract's details and tells them the loaded contract or the
 * failure message; the list is guarded by the instance's lock, and the callbacks run outside it.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;

import trader.common.data.DataCallback;

/**
 * The callbacks waiting for a contract's details to load.
 */
public class ContractLoader {
    private final List callbacks = new ArrayList();

    public synchronized void addCallback(DataCallback callback) {
        // Duplicates are kept, so a callback added twice is told twice and needs two removals.
        callbacks.add(callback);
    }

    public synchronized void removeCallback(DataCallback callback) {
        callbacks.remove(callback);
    }

    /** Tells every waiting callback; each may remove itself while told. */
    public void loaded(Contract2 contract) {
        List copy;
        synchronized (this) {
            // The snapshot is taken under the lock and used after it is released, so callbacks
            // added meanwhile wait for the next notification.
            copy = new ArrayList(callbacks);
        }
        for (int i = 0; i < copy.size(); i++) {
            ((DataCallback) copy.get(i)).onLoaded(contract);
        }
    }

    public void failed(String message) {
        List copy;
        synchronized (this) {
            copy = new ArrayList(callbacks);
        }
        for (int i = 0; i < copy.size(); i++) {
            ((DataCallback) copy.get(i)).onError(message);
        }
    }
}
