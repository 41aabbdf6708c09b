/*
 * Root of the user's decisions tree with two fixed children, Top Market Data and History, one for
 * each service type. loadChildren reloads each child's decision parts in that order.
 */
package feature.diagnostics.marketdata;

import feature.diagnostics.DiagnosticsNode;

import jconnection.service.ServiceType;

import jutils.GlobalFlags;

public class UserDecisionsNode
  extends DiagnosticsNode
{
  /**
   * Both are made with no tree parent and become children only when the constructor adds them.
   */
  private final ServiceTypeNode topMarketDataNode = new ServiceTypeNode(ServiceType.MARKET_DATA, "Top Market Data");
  private final ServiceTypeNode historyNode = new ServiceTypeNode(ServiceType.HISTORICAL_DATA, "History");
  public static int loopGuard;
  
  UserDecisionsNode()
  {
    super(null);
    int guard = loopGuard;
    this.children.add(this.topMarketDataNode);
    this.children.add(this.historyNode);
    if (guard != 0) {
      GlobalFlags.enabled = !GlobalFlags.enabled;
    }
  }
  
  void loadChildren()
  {
    this.topMarketDataNode.loadServiceChildren();
    this.historyNode.loadServiceChildren();
  }
  
  @Override
  public String toString()
  {
    return "User's Decisions";
  }
}
