package feature.rss;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jclient.Feed;
import jclient.OrderContext;
import jclient.UpdateListener;

/**
 * A set of news feeds and the news items that arrived on them. The feed items (the contracts the
 * user follows) are handed to the stores when they change; listeners hear of new and changed news.
 */
public class FeedSource
{
  private final List feeds = new ArrayList();
  private final Set items = new HashSet();
  private final List news = new ArrayList();
  private final List listeners = new ArrayList();
  private final List stores = new ArrayList();

  public synchronized Feed[] getFeeds()
  {
    return (Feed[]) feeds.toArray(new Feed[feeds.size()]);
  }

  public synchronized void addFeed(Feed feed)
  {
    if (!feeds.contains(feed))
      feeds.add(feed);
  }

  public synchronized void removeFeed(Feed feed)
  {
    feeds.remove(feed);
  }

  /** The number of feed items (followed contracts). */
  public synchronized int getItemCount()
  {
    return items.size();
  }

  /** A copy of the feed items. */
  public synchronized Set getItems()
  {
    return new HashSet(items);
  }

  /** Replaces the feed items (a contract's feed joins the feeds with the news of its symbol) and hands them to every store. */
  public void setItems(Set newItems)
  {
    List targets;
    synchronized (this) {
      items.clear();
      items.addAll(newItems);
      feeds.clear();
      for (Iterator i = items.iterator(); i.hasNext();) {
        Object item = i.next();
        if (item instanceof OrderContext && ((OrderContext) item).getSource().getItems().isEmpty()) {
          for (int n = 0; n < news.size(); n++)
            toFeed((RssItem) news.get(n), (OrderContext) item);
        }
        if (item instanceof OrderContext)
          addFeed(((OrderContext) item).getSource().getFeed());
      }
      targets = new ArrayList(stores);
    }
    for (Iterator i = targets.iterator(); i.hasNext();)
      ((FeedStore) i.next()).store(getItems());
  }

  public synchronized void addStore(FeedStore store)
  {
    if (!stores.contains(store))
      stores.add(store);
  }

  public synchronized void removeStore(FeedStore store)
  {
    stores.remove(store);
  }

  public synchronized void addFeedListener(FeedListener listener)
  {
    if (!listeners.contains(listener))
      listeners.add(listener);
  }

  public synchronized void removeFeedListener(FeedListener listener)
  {
    listeners.remove(listener);
  }

  /** The news received so far, newest last. */
  public synchronized RssItemList getNews()
  {
    return new RssItemList(news);
  }

  /** Adds news; an item that is the same as a known one replaces it and is reported as changed. */
  public void addNews(RssItemList added)
  {
    RssItemList fresh = new RssItemList();
    ItemChangeSet changes = new ItemChangeSet();
    List targets;
    synchronized (this) {
      for (int i = 0; i < added.size(); i++) {
        RssItem item = added.get(i);
        int known = indexOf(item);
        if (known < 0) {
          news.add(item);
          fresh.add(item);
          for (Iterator f = items.iterator(); f.hasNext();) {
            Object followed = f.next();
            if (followed instanceof OrderContext)
              toFeed(item, (OrderContext) followed);
          }
        } else {
          changes.add(new ItemChange((RssItem) news.set(known, item), item));
        }
      }
      targets = new ArrayList(listeners);
    }
    for (Iterator i = targets.iterator(); i.hasNext();) {
      FeedListener listener = (FeedListener) i.next();
      if (fresh.size() > 0)
        listener.itemsAdded(fresh);
      if (changes.count() > 0)
        listener.itemsChanged(changes);
    }
  }

  public void clearNews()
  {
    List targets;
    synchronized (this) {
      news.clear();
      targets = new ArrayList(listeners);
    }
    for (Iterator i = targets.iterator(); i.hasNext();)
      ((FeedListener) i.next()).feedChanged();
  }

  /** News about a followed contract's symbol joins the contract's feed, and its listeners hear of it. */
  private static void toFeed(RssItem item, OrderContext contract)
  {
    if (!item.hasSymbol() || !item.getSymbol().equalsIgnoreCase(contract.getSymbol()))
      return;
    contract.getSource().addItem(item);
    for (Iterator i = contract.getListeners().iterator(); i.hasNext();) {
      Object listener = i.next();
      if (listener instanceof UpdateListener)
        ((UpdateListener) listener).updated(null);
    }
  }

  private int indexOf(RssItem item)
  {
    for (int i = 0; i < news.size(); i++)
      if (((RssItem) news.get(i)).isSameAs(item))
        return i;
    return -1;
  }
}
