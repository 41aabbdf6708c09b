/*
 * Tree node listing the exchanges in the eSignal settings singleton. loadExchanges clears its
 * children, reads the exchange map, sorts the names with ExchangeNameComparator and adds one
 * ExchangeNode per name, passing it that name's own map entry.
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

class ExchangesNode
  extends DiagnosticsNode
{
  ExchangesNode(TreeNode parent)
  {
    super(parent);
  }
  
  public void loadExchanges()
  {
    int guard = EsignalGuard.loopGuard;
    // Clearing first makes each load a full rebuild, so repeated calls do not pile up duplicate
    // children.
    this.children.clear();
    ESettings settings = ESettings.getInstance();
    Map exchanges;
    if (guard == 0)
    {
      if (settings == null)
      {
        // With no settings instance yet, an empty map gives an empty list instead of a null
        // dereference.
        exchanges = new HashMap();
      }
      else
      {
        settings = ESettings.getInstance();
        exchanges = settings.getExchanges().asMap();
      }
    }
    else
    {
      exchanges = settings.getExchanges().asMap();
    }
    List names = new ArrayList(exchanges.keySet());
    Collections.sort(names, new ExchangeNameComparator(this));
    for (String name : (List<String>)names)
    {
      ExchangeNode node = new ExchangeNode(this, name, (Map)exchanges.get(name));
      this.children.add(node);
      if (guard != 0)
      {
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
