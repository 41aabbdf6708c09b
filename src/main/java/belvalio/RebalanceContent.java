/*
 * Content of a rebalance window: a lazily created map from user ID to a list of contract IDs, plus
 * a flag for showing zero positions. isVisible always shows contracts in the user's list;
 * otherwise, when runMode is 0, it shows an aggregated position only while connected and nonzero,
 * and any other position when its contract has one, unless zero positions are shown.
 * updateZeroPositions and resetConids empty a user's list, and clear drops all lists.
 */
package belvalio;

import java.io.Serializable;

import jclient.OrderContext;
import jclient.TradingClient;

import jfix.PositionType2;

import jxmlable.DontObfuscate;

import brabeto.PositionEntry;

import trader.tab.TabContext;
import trader.tab.TabEvent;

 /**
* Content of a rebalance window.
*
*/
public class RebalanceContent extends AbstractContent implements DontObfuscate, Serializable {
  private static final long serialVersionUID = 1L;

  //Maps account to its list of conids
 private MapAccountToConids m_accountToPairs;
 /**
  * When true, isVisible shows rows even with no position.
  */
 private boolean m_showZeroPositions;

  public boolean isShowZeroPositions() {
    return m_showZeroPositions;
  }

  /**
   * Always returns an empty array; turning the flag off also clears this user's list.
   */
  public Integer[] updateZeroPositions(final boolean showZeroPositions, final String userID) {
    Integer[] conids = new Integer[0];
    m_showZeroPositions = showZeroPositions;
    if (!m_showZeroPositions) {
      final ListOfConids conidList = getConids(userID);
      conidList.clear();
    }
    return conids;
  }

  /**
   * While connected the list is kept as is.
   */
  public void resetConids(final String userID) {
    //Reset on disconnect!
    if (!TradingClient.instance().getSession().getConnection().isConnected())
      getConids(userID).clear();
  }

  /**
   * Contracts in the user's list are visible without any position check.
   */
  public boolean isVisible(final OrderContext oc, final String userID) {
    if (BaseSettings.runMode == 0)
      if (!containsConid(userID, oc.getConid())) {
        if (oc.getPositionType() == PositionType2.AGGREGATED) {
          if (TradingClient.instance().getSession().getConnection().isConnected()) {
            final double dPosition = TradingClient.instance().getPositionTracker().getPosition(oc);
            // The tracker supplies the aggregated position, which PositionEntry.isNonZero tests.
            return m_showZeroPositions || PositionEntry.isNonZero(dPosition);
          }
          // Aggregated rows are hidden while disconnected unless zero positions are shown... no,
          // hidden regardless of the flag.
          return false;
        }
        else {
          // Other position types use the contract's own position info, which needs no connection.
          return m_showZeroPositions || oc.getContractInfo().getPositionInfo().hasPosition();
        }
      }
    return true;
  }

  public void addConid(final String userID, final int conid) {
    final ListOfConids conids = getConids(userID);
    conids.add(new Integer(conid));
  }

  public void removeConid(final String userID, final int conid) {
    final ListOfConids conids = getConids(userID);
    conids.remove(new Integer(conid));
  }

  public boolean containsConid(final String userID, final int conid) {
    final ListOfConids conids = getConids(userID);
    return conids.contains(new Integer(conid));
  }

  public Integer[] getConidArray(final String userID) {
    final ListOfConids intList = getConids(userID);
    // An empty list gives an empty array.
    return (Integer[]) intList.toArray(new Integer[0]);
  }

  /**
   * When runMode is 0, a lookup for an unknown user stores a new empty list, so even containsConid
   * adds the user to the map and isEmpty then returns false.
   */
  private ListOfConids getConids(String userID) {
    ListOfConids listOfContractlItems = (ListOfConids) getAccountMap().get(userID);
    if (BaseSettings.runMode == 0)
      if (listOfContractlItems == null) {
        listOfContractlItems = new ListOfConids();
        getAccountMap().put(userID, listOfContractlItems);
      }
    return listOfContractlItems;
  }

  /**
   * Created on first use when runMode is 0, since the field starts null.
   */
  private MapAccountToConids getAccountMap() {
    if (BaseSettings.runMode == 0)
      if (m_accountToPairs == null)
        m_accountToPairs = new MapAccountToConids();
    return m_accountToPairs;
  }

  @Override
  public String toString() {
    final StringBuilder buf = new StringBuilder();
    buf.append("RebalanceContent: ");
    buf.append("m_mapUsersToPairs [");
    buf.append(getAccountMap());
    buf.append("] ");
    buf.append("m_showZeroPositions [");
    buf.append(m_showZeroPositions);
    buf.append("] ");
    buf.append(super.toString());
    return buf.toString();
  }

  @Override
  public void initialize(final TradingClient client, final TabContext tabContext) {
  }

  @Override
  public void onTabEvent(TabEvent e) {
  }

  /**
   * Drops every user's list; the zero-position flag is left as it was.
   */
  @Override
  public void clear() {
    getAccountMap().clear();
  }

  @Override
  public boolean isEmpty() {
    return getAccountMap().isEmpty();
  }



}
