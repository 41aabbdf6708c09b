package jclient;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import feature.xmlalgo.DeferredAction;

/**
 * Holds back the confirmation of an order that still waits for the server's answer to an earlier
 * send; the held confirmations run on the event thread once that answer came.
 */
public class PreConfirmHandler {
    private final Map<FixOrder, List<DeferredAction>> waiting = new IdentityHashMap<FixOrder, List<DeferredAction>>();

    /** True when the order may be confirmed now; otherwise the action runs once the order is answered. */
    public synchronized boolean check(FixOrder order, DeferredAction action) {
        if (!order.needsPreCheck()) {
            return true;
        }
        List<DeferredAction> actions = waiting.get(order);
        if (actions == null) {
            actions = new ArrayList<DeferredAction>();
            waiting.put(order, actions);
        }
        actions.add(action);
        return false;
    }

    /** The server answered the order: its held confirmations run. */
    public void onOrderAnswered(FixOrder order) {
        final List<DeferredAction> actions;
        synchronized (this) {
            actions = waiting.remove(order);
        }
        if (actions == null) {
            return;
        }
        for (final DeferredAction action : actions) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    action.execute();
                }
            });
        }
    }
}
