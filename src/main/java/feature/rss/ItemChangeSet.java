/*
 * Collects the item changes of one addNews call so that listeners get them together; getChanges
 * hands out a copy.
 */
package feature.rss;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The changes of news items delivered together.
 */
public class ItemChangeSet
{
  private final List changes = new ArrayList();

  public void add(ItemChange change) {changes.add(change);}

  public int count() {return changes.size();}

  public Collection getChanges() {return new ArrayList(changes);}
}
