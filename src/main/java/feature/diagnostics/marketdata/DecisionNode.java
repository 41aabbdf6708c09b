package feature.diagnostics.marketdata;

import feature.diagnostics.LeafNode;

/**
 * One part of the server's decision for a market data service.
 */
class DecisionNode extends LeafNode
{
  DecisionNode(ServiceTypeNode parent, String part)
  {
    super(parent, part);
  }
}
