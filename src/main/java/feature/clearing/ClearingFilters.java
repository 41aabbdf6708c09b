/*
 * Keeps one session-wide clearing filter set, which start() creates once and fills. The
 * constructor's list gets a FilterListLoader attached to the FIX session only when the client is
 * connected. start() also replays any messages the client has already received into the allowed
 * list. addFilterEntries builds a name's entries from the FIX and ECN flags and the client's
 * comma-separated clearing list.
 */
package feature.clearing;

import java.util.StringTokenizer;

import jfix.PositionType2;

import jutils.Log;

public final class ClearingFilters extends ClearingFilterSet
{
  private static ClearingFilters session;

  /** Creates the session's clearing list at logon, so the server's clearing message reaches its loader. */
  public static synchronized void start()
  {
    // Later calls keep the first instance, so start is safe to call repeatedly.
    if (session != null) return;
    session = new ClearingFilters();
    // the server may have sent the list before the logon completed
    FilterListLoader early = new FilterListLoader(session.getAllowed());
    // Replays a snapshot array of the received bodies; each body must be a String or the cast
    // throws.
    Object[] bodies = ClearingClient.getClient().getReceived().toArray();
    for (int i = 0; i < bodies.length; i++) early.onMessage((String) bodies[i]);
  }

  /**
   * Creates a new <code>ClearingFilters</code> instance.
   */
  protected ClearingFilters() {super(createFilterList(), PositionType2.DEFAULT);}

  private static FilterList2 createFilterList() {
    FilterList2 lst = new FilterList2();
    // With no connection, no loader is registered, so this list gets no server updates through
    // this path.
    if (!ClearingClient.getClient().isConnected()) return lst;
    ClearingClient.getClient().getFixSession().addListener(new FilterListLoader(lst));
    return lst;
  }

  private static void addFilterEntries(FilterList2 allowed, String name)
  {
    // Counts as connected only if the client is connected and its FIX session is also active.
    boolean connected = ClearingClient.getClient().isConnected() && ClearingClient.getClient().getFixSession().isActive();
    boolean fixEnabled = ClearingListHelper.isFixEnabled(name);
    StringTokenizer st = new StringTokenizer(ClearingClient.getClient().getClearingList(), ",");
    boolean ecnEnabled = ClearingClient.getClient().isEcnEnabled();
    
    if (fixEnabled) allowed.addEntry(new FilterEntry(name, "", "Away", false, false, ""));
    // Example: with FIX off and ECN on, one ECN entry is added; if connected, the loop below then
    // adds nothing because fixEnabled is false.
    if (ecnEnabled && !fixEnabled)
      allowed.addEntry(new FilterEntry(name, "", "", true, false, ""));
    if (ecnEnabled && fixEnabled && connected)
      allowed.addEntry(new FilterEntry(name, "", "", true, false, ""));
    // With FIX on but no connection, only the "Away" entry is added (plus nothing for ECN), and no
    // per-clearing entries are added.
    if (!connected) return;
    
    // For "A,B" this adds two entries, whose clearing and label are A and B; tokens failing
    // Log.hasText are skipped.
    while (fixEnabled && st.hasMoreTokens()) {
      String clearing = st.nextToken();
      if (Log.hasText(clearing))
        allowed.addEntry(new FilterEntry(name, clearing, clearing, false, false, ""));
    }
  }

  static void populateFilters(FilterList2 filters, String order)
  {
    addFilterEntries(filters, order);
  }
}
