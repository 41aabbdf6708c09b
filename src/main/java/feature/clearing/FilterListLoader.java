package feature.clearing;

/**
 * Fills a clearing list from the server's clearing-list message (tag=value fields, see FilterList2)
 * when the FIX session hands it over.
 */
class FilterListLoader implements jclient.MessageListener
{
  private final FilterList2 target;

  FilterListLoader(FilterList2 target) {this.target = target;}

  /** Adds the entries of the message to the list. */
  public void onMessage(String body)
  {
    if (body == null) return;
    FilterList2 parsed = new FilterList2(body);
    for (int i = 0; i < parsed.getEntryCount(); i++) target.addEntry(parsed.getEntry(i));
  }
}
