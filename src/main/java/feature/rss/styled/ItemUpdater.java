package feature.rss.styled;

import jclient.ItemListener;

/**
 * An item of the feeds panel changed (its name may be longer or shorter): the panel is laid out
 * again a little later.
 */
class ItemUpdater implements ItemListener
{
  ItemUpdater(NewsFeedsPanel owner)
  {
    this.owner = owner;
  }

  public void itemChanged(Object item)
  {
    NewsFeedsPanel.scheduleRefresh(owner);
  }

  final NewsFeedsPanel owner;
}
