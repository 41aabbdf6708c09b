package feature.diagnostics.esignal;

import feature.diagnostics.ChartOverlay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.tree.TreeNode;

import jmdclient.ESettings;

class IndexesNode
  extends ChartOverlay
{
  IndexesNode(TreeNode paramTreeNode)
  {
    super(paramTreeNode);
  }
  
  /**
   * Rebuilds one IndexNode per index name, sorted by IndexNameComparator. Each child gets the
   * whole index map plus its name. When the guard is zero and ESettings is absent, no children are
   * added.
   */
  public void loadIndexes()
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
        localMap = localESettings.getIndexes().asMap();
      }
    }
    else
    {
      localMap = localESettings.getIndexes().asMap();
    }
    List localList = new ArrayList(localMap.keySet());
    Collections.sort(localList, new IndexNameComparator(this));
    for (String str : (List<String>)localList)
    {
      IndexNode localIndexNode = new IndexNode(this, this, str, localMap);
      this.children.add(localIndexNode);
      if (i != 0) {
        break;
      }
    }
  }
  
  @Override
  public String toString()
  {
    return "Indexes";
  }
}
