package feature.diagnostics.marketdata;

import feature.diagnostics.ChartOverlay;

import jclient.TradingClient;

import jconnection.service.ServiceType;

public class ServiceTypeNode
  extends ChartOverlay
{
  private final String label;
  private final ServiceType serviceType;
  
  ServiceTypeNode(ServiceType paramServiceType, String paramString)
  {
    super(null);
    this.label = paramString;
    this.serviceType = paramServiceType;
  }
  
  /**
   * Children are cleared first so a reload replaces the old decisions.
   */
  void loadServiceChildren()
  {
    this.children.clear();
    // The decision text is split on " / ", one child per part, in order. For example, "A / B"
    // gives children "A" and "B".
    String[] arrayOfString = TradingClient.getInstance().getServiceManager().getServiceDecisions().getDecision(this.serviceType).split(" / ");
    int i = arrayOfString.length;
    for (int j = 0; j < i; j++)
    {
      String str = arrayOfString[j];
      DecisionNode localDecisionNode = new DecisionNode(this, str);
      this.children.add(localDecisionNode);
      // A nonzero UserDecisionsNode.loopGuard keeps only the first part.
      if (UserDecisionsNode.loopGuard != 0) {
        break;
      }
    }
  }
  
  @Override
  public String toString()
  {
    return this.label;
  }
}
