package jclient;

import java.util.ArrayList;
import java.util.List;

/** The news items of one contract, the latest last; the current item is the latest. */
public class NewsInfo {
    private final List<String> items = new ArrayList<String>();

    public synchronized void add(String itemId) {
        items.add(itemId);
    }

    /** The id of the latest item, or null without any. */
    public synchronized String currentItemId() {
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }

    synchronized boolean remove(String itemId) {
        return items.remove(itemId);
    }

    synchronized void clear() {
        items.clear();
    }

    synchronized int size() {
        return items.size();
    }
}
