/*
 * Mirrors a feed source's news into a news table's rows, newest first, keeping only the items the
 * table's filter accepts. Each callback edits the rows while holding the model's lock, then
 * notifies the model after the lock is released.
 */
package feature.rss.styled;

import java.util.Iterator;

import feature.rss.FeedListener;
import feature.rss.FeedSource;
import feature.rss.ItemChange;
import feature.rss.ItemChangeSet;
import feature.rss.RssItemList;

import jtable.basic.RowList;

/**
 * Keeps the rows of a news table equal to the news of its feed source that pass its date filter (newest first).
 */
class FeedRefreshListener implements FeedListener
{
  FeedRefreshListener(NewsTableModel owner)
  {
    this.owner = owner;
  }

  public void feedChanged()
  {
    // Fetched before locking the model; getNews returns a copy, so the source is not locked while
    // the rows change.
    RssItemList news = ((FeedSource) owner.getSource()).getNews();
    synchronized (owner) {
      RowList rows = owner.rows();
      rows.clear();
      // The source keeps the newest news last, so walking backwards puts it first.
      for (int i = news.size() - 1; i >= 0; i--)
        if (owner.getFilter().matches(news.get(i)))
          rows.append(news.get(i));
    }
    owner.refresh();
  }

  public void itemsAdded(RssItemList items)
  {
    synchronized (owner) {
      // Each passing item goes in at row 0, so a batch A, B ends up as B, A above the older rows.
      for (int i = 0; i < items.size(); i++)
        if (owner.getFilter().matches(items.get(i)))
          owner.rows().insert(0, items.get(i));
    }
    owner.onItemsAdded(items);
  }

  public void itemsChanged(ItemChangeSet changes)
  {
    synchronized (owner) {
      RowList rows = owner.rows();
      for (Iterator i = changes.getChanges().iterator(); i.hasNext();) {
        ItemChange change = (ItemChange) i.next();
        int at = rows.indexOf(change.getOldItem());
        if (at >= 0) {
          rows.remove(change.getOldItem());
          rows.insert(at, change.getItem());
        }
      }
    }
    owner.onNodesChanged(changes);
  }

  final NewsTableModel owner;
}
