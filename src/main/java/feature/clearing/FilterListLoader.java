package feature.clearing;

/**
 * Fills a clearing list from the server's clearing-list message (tag=value fields, see FilterList2)
 * when the FIX session hands it over.
 */
class FilterListLoader implements jclient.MessageListener
{
  private final FilterList2 target;

  FilterListLoader(FilterList2 target) {this.target = target;}

  /** Adds the entries of the message to the list and hands the client the clearing firms listed. */
  public void onMessage(String body)
  {
    // the session's replay at logon and its listener may hand over the same list at once
    synchronized (target) {load(body);}
  }

  private void load(String body)
  {
    if (body == null || body.indexOf("6415=") < 0) return;
    FilterList2 parsed = new FilterList2(body);
    for (int i = 0; i < parsed.getEntryCount(); i++) target.addEntry(parsed.getEntry(i));
    if (parsed.getEntryCount() == 0) return;
    // the clearing firms listed so far are the ones the order panels offer (getClearingList)
    java.util.Set brokers = new java.util.LinkedHashSet();
    for (int i = 0; i < target.getEntryCount(); i++)
      if (!target.getEntry(i).isRestricted()) brokers.add(target.getEntry(i).getClearing());
    ClearingClient.getClient().setClearingBrokers(String.join(",", brokers));
  }
}
