/*
 * Tree node listing the futures defined in the eSignal settings singleton. loadFutures rebuilds
 * the children from scratch: it reads the futures map, or an empty map when no settings instance
 * exists, sorts the keys with FutureNameComparator and creates a FutureNode for each. The node
 * passes itself as both the tree parent and the typed owner.
 */
package feature.diagnostics.esignal;

import feature.diagnostics.DiagnosticsNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.tree.TreeNode;

import jmdclient.ESettings;

import jutils.GlobalFlags;

class FuturesNode
  extends DiagnosticsNode
{
  FuturesNode(TreeNode parent)
  {
    super(parent);
  }
  
  /**
   * Rebuilds one FutureNode per future name, sorted. Unlike ExchangesNode, each child receives
   * the whole futures map, not just its own entry.
   */
  public void loadFutures()
  {
    int guard = EsignalGuard.loopGuard;
    this.children.clear();
    ESettings settings = ESettings.getInstance();
    Map futures;
    if (guard == 0)
    {
      if (settings == null)
      {
        futures = new HashMap();
      }
      else
      {
        settings = ESettings.getInstance();
        futures = settings.getFutures().asMap();
      }
    }
    else
    {
      futures = settings.getFutures().asMap();
    }
    // The keys are copied into a list because a key set cannot be sorted in place.
    List names = new ArrayList(futures.keySet());
    Collections.sort(names, new FutureNameComparator(this));
    for (String name : (List<String>)names)
    {
      FutureNode node = new FutureNode(this, this, name, futures);
      this.children.add(node);
      if (guard != 0) {
        break;
      }
    }
    if (GlobalFlags.enabled) {
      EsignalGuard.loopGuard = (guard + 1);
    }
  }
  
  @Override
  public String toString()
  {
    return "Futures";
  }
}
