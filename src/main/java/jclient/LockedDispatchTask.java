package jclient;

import jfix.InboundMessage;

import jutils.Log;

/** * I dispatch a message while holding the log lock */
class LockedDispatchTask implements Runnable {
    final InboundMessage message;

    final App owner;

    LockedDispatchTask(App owner, InboundMessage message) {
        this.owner = owner;
        this.message = message;
    }

    public void run() {
        // Holds the same Log lock as the contract purge and the check listeners, so dispatch never
        // interleaves with them.
        synchronized (Log.lock()) {
            App.dispatcherOf(owner).dispatch(message);
        }
    }
}
