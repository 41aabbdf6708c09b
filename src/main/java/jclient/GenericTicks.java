package jclient;

import java.util.ArrayList;
import java.util.List;

import feature.company.ratios.RatioSet;

import torlerel.TorleRelTag;

/**
 * <h3>Description:</h3>
 * The generic ticks (such as the fundamentals) a contract's quote feed is subscribed for, with the
 * listeners waiting for each.
 */
public class GenericTicks {
    private final List<TorleRelTag> tags = new ArrayList<TorleRelTag>();
    private final List<SessionListener> listeners = new ArrayList<SessionListener>();

    public synchronized void subscribe(TorleRelTag tag, SessionListener listener) {
        tags.add(tag);
        listeners.add(listener);
    }

    public synchronized void unsubscribe(TorleRelTag tag, SessionListener listener) {
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i) == tag && listeners.get(i) == listener) {
                tags.remove(i);
                listeners.remove(i);
                return;
            }
        }
    }

    private final List<Object[]> tickListeners = new ArrayList<Object[]>();

    /** Registers a listener of the ticks of one tag. */
    public synchronized void addListener(TorleRelTag tag, TickListener listener) {
        tickListeners.add(new Object[] { tag, listener });
    }

    /** Removes the listener from every tag it listens to. */
    public synchronized void removeListener(TickListener listener) {
        for (int i = tickListeners.size() - 1; i >= 0; i--) {
            if (tickListeners.get(i)[1] == listener) {
                tickListeners.remove(i);
            }
        }
    }

    /** How many subscriptions the feed has. */
    public synchronized int size() {
        return tags.size();
    }

    private synchronized List<SessionListener> copy() {
        return new ArrayList<SessionListener>(listeners);
    }

    /** Hands the ratios the server sent to the listeners waiting. */
    public void fireRatios(RatioSet ratios) {
        for (SessionListener l : copy()) {
            l.onRatios(ratios);
        }
    }

    /** Hands the text the server sent instead of ratios to the listeners waiting. */
    public void fireText(String text) {
        for (SessionListener l : copy()) {
            l.onText(text);
        }
    }
}
