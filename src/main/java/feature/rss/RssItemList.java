/*
 * Holds news items in order. The collection constructor and asList both copy, so later changes to
 * either list do not reach the other.
 */
package feature.rss;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * An ordered list of news items.
 */
public class RssItemList
{
  private final List items = new ArrayList();

  public RssItemList()
  {
  }

  public RssItemList(Collection items)
  {
    this.items.addAll(items);
  }

  public void add(RssItem item) {items.add(item);}

  public int size() {return items.size();}

  public RssItem get(int index) {return (RssItem) items.get(index);}

  public List asList() {return new ArrayList(items);}
}
