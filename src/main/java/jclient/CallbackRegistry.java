/*
 * Keeps a list of listeners and hands each event to every one of them in the order they were
 * added.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;

public class CallbackRegistry {

    
    private final List listeners;

    public CallbackRegistry() {
        listeners = new ArrayList();
    }

    
    public void addListener(CallbackListener listener) {
        listeners.add(listener);
    }

    public void removeListener(CallbackListener listener) {
        listeners.remove(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }

    
    /**
     * Delivery walks a copied array, so a listener may add or remove listeners while an event is
     * being delivered, and those changes apply from the next event. A listener added twice is
     * called twice.
     */
    public void fireEvent(jutils.ClientEvent event) {
        CallbackListener[] ls = (CallbackListener[]) listeners.toArray(new CallbackListener[0]);
        for (int i=0; i<ls.length; i++) {
            ls[i].onEvent(event);
        }
    }

    
}
