package feature.diagnostics.esignal;

import feature.diagnostics.ChartOverlay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.tree.TreeNode;

import jmdclient.ESettings;

class ServicesNode
  extends ChartOverlay
{
  ServicesNode(TreeNode paramTreeNode)
  {
    super(paramTreeNode);
  }
  
  /**
   * Rebuilds one child per service name, sorted by ServiceNameComparator. When the guard is zero
   * and there is no ESettings instance, the node is left with no children.
   */
  public void loadServices()
  {
    // The guard is read once here, so a change during this load does not affect this pass.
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
        localMap = localESettings.getServices().asMap();
      }
    }
    else
    {
      localMap = localESettings.getServices().asMap();
    }
    List localList = new ArrayList(localMap.keySet());
    Collections.sort(localList, new ServiceNameComparator(this));
    for (String str : (List<String>)localList)
    {
      DateFieldEditor localDateFieldEditor = new DateFieldEditor(this, str, (List)localMap.get(str));
      this.children.add(localDateFieldEditor);
      // A nonzero guard keeps only the first service.
      if (i != 0) {
        break;
      }
    }
  }
  
  @Override
  public String toString()
  {
    return "Services";
  }
}
