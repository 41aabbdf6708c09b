package feature.rss;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Counts who wants news for which item: each client holds a token and registers the items it
 * shows. An item is wanted while an active token has it registered.
 */
public class FeedRegistry
{
  private final Map itemsByToken = new HashMap();

  public synchronized RegistrationToken newToken()
  {
    RegistrationToken token = new RegistrationToken();
    itemsByToken.put(token, new HashSet());
    return token;
  }

  public synchronized void setActive(RegistrationToken token, boolean active)
  {
    token.setActive(active);
  }

  public synchronized void register(RegistrationToken token, Object item)
  {
    Set items = (Set) itemsByToken.get(token);
    if (items == null) {
      items = new HashSet();
      itemsByToken.put(token, items);
    }
    items.add(item);
  }

  public synchronized void unregister(RegistrationToken token, Object item)
  {
    Set items = (Set) itemsByToken.get(token);
    if (items != null)
      items.remove(item);
  }

  public synchronized boolean isWanted(Object item)
  {
    for (Iterator i = itemsByToken.entrySet().iterator(); i.hasNext();) {
      Map.Entry e = (Map.Entry) i.next();
      if (((RegistrationToken) e.getKey()).isActive() && ((Set) e.getValue()).contains(item))
        return true;
    }
    return false;
  }
}
