package feature.destination;

import java.util.ArrayList;
import java.util.List;

/**
 * The OMS destination directory of the session: the users, workgroups, desks and exchanges
 * orders may be routed to, filled from the server's directory messages.
 */
public class DestinationDirectory {
    private final List destinations = new ArrayList();
    private final List listeners = new ArrayList();
    private Boolean routingDisabled;
    private boolean loaded;

    public synchronized Destination find(String name, DestinationType type) {
        if (name == null) {
            return null;
        }
        for (int i = 0; i < destinations.size(); i++) {
            Destination d = (Destination) destinations.get(i);
            if (d.is(name, type)) {
                return d;
            }
        }
        return null;
    }

    /** Adds or replaces an entry and tells the listeners that stay. */
    public void add(Destination d) {
        int kind;
        synchronized (this) {
            Destination old = find(d.getName(), d.getType());
            kind = old == null ? DestinationEvent.ADDED : DestinationEvent.CHANGED;
            if (old != null) {
                destinations.remove(old);
            }
            destinations.add(d);
        }
        fire(new DestinationEvent(d, kind));
    }

    public void remove(Destination d) {
        boolean removed;
        synchronized (this) {
            removed = destinations.remove(d);
        }
        if (removed) {
            fire(new DestinationEvent(d, DestinationEvent.REMOVED));
        }
    }

    /** Writes the route table (the destinations, one a line) to the target. */
    public synchronized void print(jutils.PrintTarget target) {
        target.println("Route table: " + destinations.size() + " destinations");
        for (int i = 0; i < destinations.size(); i++) {
            target.println("  " + destinations.get(i));
        }
    }

    public synchronized void setRoutingDisabled(Boolean b) {
        routingDisabled = b;
    }

    /** Marks the directory complete and answers the requests that waited for it. */
    public void setLoaded() {
        List waiting;
        synchronized (this) {
            loaded = true;
            waiting = new ArrayList(listeners);
        }
        DestinationModel model = getModel();
        for (int i = 0; i < waiting.size(); i++) {
            DestinationListener l = (DestinationListener) waiting.get(i);
            if (l.isExclusive()) {
                removeListener(l);
            }
            l.onDestinations(model);
        }
    }

    public synchronized boolean isLoaded() {
        return loaded;
    }

    public synchronized DestinationModel getModel() {
        return new DestinationModel(destinations, routingDisabled);
    }

    /**
     * Hands the directory to the listener: at once when it is loaded (or the listener does not need
     * it), else once it is. A listener that is not exclusive stays for the later changes.
     */
    public void requestDestinations(DestinationListener listener) {
        boolean now;
        synchronized (this) {
            now = loaded || !listener.isRequired();
            if (!now || !listener.isExclusive()) {
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                    listener.attachTo(this);
                }
            }
        }
        if (now) {
            listener.onDestinations(getModel());
        }
    }

    public synchronized void removeListener(DestinationListener listener) {
        listeners.remove(listener);
    }

    private void fire(DestinationEvent e) {
        List all;
        synchronized (this) {
            all = new ArrayList(listeners);
        }
        for (int i = 0; i < all.size(); i++) {
            ((DestinationListener) all.get(i)).destinationChanged(e);
        }
    }
}
