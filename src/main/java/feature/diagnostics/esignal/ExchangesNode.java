package feature.diagnostics.esignal;

import feature.diagnostics.ChartOverlay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.tree.TreeNode;

import jmdclient.ESettings;

import jutils.GlobalFlags;

class ExchangesNode
  extends ChartOverlay
{
  ExchangesNode(TreeNode paramTreeNode)
  {
    super(paramTreeNode);
  }
  
  /**
   * Rebuilds one ExchangeNode per exchange name, sorted. Each child gets only its own map entry.
   * When the guard is zero and ESettings is absent, no children are added.
   */
  public void loadExchanges()
  {
    int i = EsignalGuard.loopGuard;
    this.children.clear();
    ESettings localESettings = ESettings.getInstance();
    Map localMap;
    if (i == 0)
    {
      if (localESettings == null)
      {
        localMap = new HashMap();
      }
      else
      {
        localESettings = ESettings.getInstance();
        localMap = localESettings.getExchanges().asMap();
      }
    }
    else
    {
      localMap = localESettings.getExchanges().asMap();
    }
    List localList = new ArrayList(localMap.keySet());
    Collections.sort(localList, new ExchangeNameComparator(this));
    for (String str : (List<String>)localList)
    {
      ExchangeNode localExchangeNode = new ExchangeNode(this, str, (Map)localMap.get(str));
      this.children.add(localExchangeNode);
      if (i != 0)
      {
        // After the first exchange under a nonzero guard, GlobalFlags.enabled is flipped.
        // FuturesNode and HmdsSessionsNode check that flag before advancing their guards.
        GlobalFlags.enabled = !GlobalFlags.enabled;
        break;
      }
    }
  }
  
  @Override
  public String toString()
  {
    return "Exchanges";
  }
}
