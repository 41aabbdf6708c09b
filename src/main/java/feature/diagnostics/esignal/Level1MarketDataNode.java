package feature.diagnostics.esignal;

import feature.diagnostics.ChartOverlay;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.tree.TreeNode;

import jclient.TradingClient;

class Level1MarketDataNode
  extends ChartOverlay
{
  Level1MarketDataNode(TreeNode paramTreeNode)
  {
    super(paramTreeNode);
  }
  
  /**
   * Rebuilds one group per level 1 subscription name, sorted by Level1GroupComparator. The guard
   * is re-read on every pass, so a change mid-loop takes effect immediately.
   */
  public void loadLevel1Groups()
  {
    this.children.clear();
    Map localMap = TradingClient.getInstance().getMarketDataManager().getEsignalSubscriptions().getLevel1Subscriptions();
    List localList = new ArrayList(localMap.keySet());
    Collections.sort(localList, new Level1GroupComparator(this));
    for (String str : (List<String>)localList)
    {
      Level1GroupNode localLevel1GroupNode = new Level1GroupNode(this, str, (Collection)localMap.get(str));
      this.children.add(localLevel1GroupNode);
      // A nonzero guard keeps only the first group.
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
