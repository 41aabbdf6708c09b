package feature.rss;

/**
 * Told when the news of a feed source change: the whole list, added items or changed items.
 */
public interface FeedListener
{
  void feedChanged();

  void itemsAdded(RssItemList items);

  void itemsChanged(ItemChangeSet changes);
}
