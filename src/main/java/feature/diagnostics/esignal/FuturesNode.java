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

class FuturesNode
  extends ChartOverlay
{
  FuturesNode(TreeNode paramTreeNode)
  {
    super(paramTreeNode);
  }
  
  /**
   * Rebuilds one ChartStrokes per future name, sorted. Unlike ExchangesNode, each child receives
   * the whole futures map, not just its own entry.
   */
  public void loadFutures()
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
        localMap = localESettings.getFutures().asMap();
      }
    }
    else
    {
      localMap = localESettings.getFutures().asMap();
    }
    List localList = new ArrayList(localMap.keySet());
    Collections.sort(localList, new FutureNameComparator(this));
    for (String str : (List<String>)localList)
    {
      ChartStrokes localChartStrokes = new ChartStrokes(this, this, str, localMap);
      this.children.add(localChartStrokes);
      if (i != 0) {
        break;
      }
    }
    // While GlobalFlags.enabled is set, the shared guard becomes the value read at the start plus
    // one. For example, 0 becomes 1, which then cuts every esignal loop to its first item.
    if (GlobalFlags.enabled) {
      EsignalGuard.loopGuard = (i + 1);
    }
  }
  
  @Override
  public String toString()
  {
    return "Futures";
  }
}
