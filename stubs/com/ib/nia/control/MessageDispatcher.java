// Stand-in for the maker's model navigator library (com.ib.nia), which can't be had: only the
// members the project calls, written from its callers.
package com.ib.nia.control;

import java.util.ArrayList;
import java.util.List;

import com.ib.nia.control.message.Message;

/**
 * Delivers control messages to the registered clients.
 */
public class MessageDispatcher {

    /**
     * Takes the dispatched messages.
     */
    public interface Receiver {
        public void receive(Message message);
    }

    private static final MessageDispatcher instance = new MessageDispatcher();

    private final List receivers = new ArrayList();

    public static MessageDispatcher getInstance() {
        return instance;
    }

    public synchronized void addReceiver(Receiver r) {
        receivers.add(r);
    }

    public void dispatch(Message message) {
        Object[] copy;
        synchronized (this) {
            copy = receivers.toArray();
        }
        for (int i = 0; i < copy.length; i++) {
            ((Receiver) copy[i]).receive(message);
        }
    }
}
