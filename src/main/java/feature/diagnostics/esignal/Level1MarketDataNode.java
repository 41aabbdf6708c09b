/*
 * Tree node for Level 1 market data subscriptions. loadLevel1Groups rebuilds its children from the
 * trading client's eSignal subscription map, sorting the group labels with Level1GroupComparator
 * and building a Level1GroupNode per label, which creates its own entry leaves.
 */
package feature.diagnostics.esignal;

import feature.diagnostics.DiagnosticsNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.tree.TreeNode;

import jclient.TradingClient;

class Level1MarketDataNode
  extends DiagnosticsNode
{
  Level1MarketDataNode(TreeNode parent)
  {
    super(parent);
  }
  
  public void loadLevel1Groups()
  {
    this.children.clear();
    // The keys are group labels and the values are collections of order contexts, cast as such by
    // Level1GroupNode.
    Map groups = TradingClient.getInstance().getMarketDataManager().getEsignalSubscriptions().getLevel1Subscriptions();
    List names = new ArrayList(groups.keySet());
    Collections.sort(names, new Level1GroupComparator(this));
    for (String name : (List<String>)names)
    {
      Level1GroupNode node = new Level1GroupNode(this, name, (Collection)groups.get(name));
      this.children.add(node);
      if (EsignalGuard.loopGuard != 0) {
        break;
      }
    }
  }
  
  @Override
  public String toString()
  {
    return "Level 1 market data";
  }
}
