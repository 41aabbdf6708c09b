/*
 * Node for one service type whose children are the parts of the client's decision text for that
 * type.
 */
package feature.diagnostics.marketdata;

import feature.diagnostics.DiagnosticsNode;

import jclient.TradingClient;

import jconnection.service.ServiceType;

public class ServiceTypeNode
  extends DiagnosticsNode
{
  private final String label;
  private final ServiceType serviceType;
  
  ServiceTypeNode(ServiceType serviceType, String label)
  {
    super(null);
    this.label = label;
    this.serviceType = serviceType;
  }
  
  void loadServiceChildren()
  {
    this.children.clear();
    // The decision text is split on " / ", so "A / B" yields two DecisionNode children, A and B,
    // while text without the separator gives one.
    String[] parts = TradingClient.getInstance().getServiceManager().getServiceDecisions().getDecision(this.serviceType).split(" / ");
    int i = parts.length;
    for (int j = 0; j < i; j++)
    {
      String part = parts[j];
      DecisionNode node = new DecisionNode(this, part);
      this.children.add(node);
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
