/*
 * Tree node listing the indexes from the eSignal settings singleton. loadIndexes clears its
 * children, takes the index map, or an empty map when no settings instance exists, sorts the names
 * with IndexNameComparator and adds one IndexNode per name.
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

class IndexesNode
  extends DiagnosticsNode
{
  IndexesNode(TreeNode parent)
  {
    super(parent);
  }
  
  public void loadIndexes()
  {
    int guard = EsignalGuard.loopGuard;
    this.children.clear();
    ESettings settings = ESettings.getInstance();
    Map indexes;
    if (guard == 0)
    {
      if (settings == null)
      {
        indexes = new HashMap();
      }
      else
      {
        settings = ESettings.getInstance();
        indexes = settings.getIndexes().asMap();
      }
    }
    else
    {
      indexes = settings.getIndexes().asMap();
    }
    List names = new ArrayList(indexes.keySet());
    Collections.sort(names, new IndexNameComparator(this));
    for (String name : (List<String>)names)
    {
      // As in FuturesNode, each IndexNode gets the whole indexes map along with its name, and this
      // node as both tree parent and owner.
      IndexNode node = new IndexNode(this, this, name, indexes);
      this.children.add(node);
      if (guard != 0) {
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
