package feature.rss;

/**
 * One changed news item: the item before and after the change.
 */
public class ItemChange
{
  private final RssItem oldItem;
  private final RssItem item;

  public ItemChange(RssItem oldItem, RssItem item)
  {
    this.oldItem = oldItem;
    this.item = item;
  }

  public RssItem getOldItem() {return oldItem;}

  public RssItem getItem() {return item;}
}
