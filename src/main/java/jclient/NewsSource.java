package jclient;

import java.util.ArrayList;
import java.util.List;

/**
 * <h3>Description:</h3>
 * The news items that arrived from one feed, as the news rotator groups them.
 */
public class NewsSource {
    private final Feed feed;
    private final List items = new ArrayList();

    public NewsSource(Feed feed) {
        this.feed = feed;
    }

    public Feed getFeed() {
        return feed;
    }

    /** A copy of the items received so far. */
    public synchronized List getItems() {
        return new ArrayList(items);
    }

    public synchronized void addItem(Object item) {
        items.add(item);
    }

    public String toString() {
        return String.valueOf(feed);
    }
}
