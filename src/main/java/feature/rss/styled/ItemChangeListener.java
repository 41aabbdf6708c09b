/*
 * Passes each field change on to the owning panel's updater, together with the panel's key and the
 * old value.
 */
package feature.rss.styled;

import jclient.OrderContext;

import trader.common.data.FieldCallback;

class ItemChangeListener implements FieldCallback
{
  ItemChangeListener(NewsPanel panel)
  {
    this.owner = panel;
  }

  public void valueChanged(OrderContext oldValue)
  {
    NewsPanel.getUpdater(owner).update(NewsPanel.getKey(owner), oldValue);
  }

  final NewsPanel owner;
}
