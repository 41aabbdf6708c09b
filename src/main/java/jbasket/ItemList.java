/*
 * Keeps entries in insertion order behind the object's lock; getItems hands out a copy for
 * iteration.
 */
package jbasket;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of entries in the order they were added.
 */
public class ItemList {
    private final List<ListItem> items = new ArrayList<ListItem>();

    public synchronized void add(ListItem item) {
        items.add(item);
    }

    /**
     * Removes only the first equal entry and returns false when there is none.
     */
    public synchronized boolean remove(ListItem item) {
        return items.remove(item);
    }

    public synchronized List<ListItem> getItems() {
        return new ArrayList<ListItem>(items);
    }

    public synchronized int size() {
        return items.size();
    }
}
