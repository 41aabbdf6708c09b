package jclient;

import java.util.ArrayList;
import java.util.List;

/**
 * <h3>Description:</h3>
 * A news feed: its id and name, and the listeners that wait for it (for example until the feed
 * gets its item).
 */
public class Feed {
    private final int id;
    private final String name;
    private final List listeners = new ArrayList();

    public Feed(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    private Object item;

    /** The item (contract) the feed is about, or null. */
    public Object getItem() {
        return item;
    }

    /** Sets the feed's item and tells the item listeners waiting for it. */
    public void setItem(Object item) {
        this.item = item;
        for (Object l : getListeners()) {
            if (l instanceof ItemListener) {
                ((ItemListener) l).itemChanged(item);
            }
        }
    }

    public synchronized void addListener(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public synchronized List getListeners() {
        return new ArrayList(listeners);
    }

    public String toString() {
        return name;
    }
}
