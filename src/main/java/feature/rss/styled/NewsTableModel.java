/*
 * Table model with one styled news column over a feed source. It applies a date filter, NONE at
 * first. A change to the source or the filter triggers feedChanged on the listener. Batches of
 * added or changed items fire at most one full data change, and only when at least one item passes
 * the current filter.
 */
package feature.rss.styled;

import java.util.Iterator;

import feature.rss.FeedListener;
import feature.rss.FeedSource;
import feature.rss.ItemChange;
import feature.rss.ItemChangeSet;
import feature.rss.ItemLauncher;
import feature.rss.RssItemList;

import jtable.basic.BasicTableModel;
import jtable.basic.ColumnList;

public class NewsTableModel extends BasicTableModel
{
  private FeedSource feedSource;

  public FeedSource getFeedSource()
  {
    return feedSource;
  }

  private DateFilter filter = DateFilter.NONE;

  public DateFilter getFilter()
  {
    return filter;
  }

  private final FeedListener feedListener = new FeedRefreshListener(this);

  public static NewsTableModel create()
  {
    NewsTableModel model = new NewsTableModel(createColumns());
    // A newly created model always starts on the default launcher source.
    model.setFeedSource(ItemLauncher.DEFAULT_SOURCE);
    return model;
  }

  private static ColumnList createColumns()
  {
    ColumnList cols = new ColumnList();
    cols.add(new StyledNewsColumn());
    return cols;
  }

  private NewsTableModel(ColumnList cols)
  {
    super(cols);
  }

  /**
   * The new source must be non-null, because it is registered at once. The old source loses the
   * listener before the switch, and feedChanged then reloads the data.
   */
  void setFeedSource(FeedSource newSource)
  {
    if (feedSource == newSource)
      return;
    if (feedSource != null)
      feedSource.removeFeedListener(feedListener);
    feedSource = newSource;
    feedSource.addFeedListener(feedListener);
    setSource(feedSource);
    feedListener.feedChanged();
  }

  public void setFilter(DateFilter newFilter)
  {
    if (filter == newFilter)
      return;
    filter = newFilter;
    // The same reload path as for a source change runs here, so the rows reflect the new filter.
    feedListener.feedChanged();
  }

  void refresh()
  {
    fireTableDataChanged();
  }

  void onItemsAdded(RssItemList addedItems)
  {
    if (addedItems == null) {
      return;
    }
    if (addedItems.size() == 0) {
      return;
    }
    // Stops at the first matching item: one data-changed event covers the whole batch, and a batch
    // with no matches fires nothing.
    for (int ii = 0; ii < addedItems.size(); ii++) {
      if (!filter.matches(addedItems.get(ii)))
        continue;
      fireTableDataChanged();
      return;
    }
  }

  void onNodesChanged(ItemChangeSet changeSet)
  {
    if (changeSet == null) {
      return;
    }
    if (changeSet.count() == 0) {
      return;
    }
    // Works like onItemsAdded, checking the item of each change against the filter.
    for (Iterator iterator = changeSet.getChanges().iterator(); iterator.hasNext();)
    {
      ItemChange change = (ItemChange) iterator.next();
      if (filter.matches(change.getItem()))
      {
        fireTableDataChanged();
        return;
      }
    }
  }
}
