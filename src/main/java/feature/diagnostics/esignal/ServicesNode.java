/*
 * Tree node listing the services configured in the eSignal settings singleton. loadServices clears
 * its children, reads the services map, or an empty map when no settings instance exists, sorts
 * the names with ServiceNameComparator and adds a ServiceNode for each.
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

class ServicesNode
  extends DiagnosticsNode
{
  ServicesNode(TreeNode parent)
  {
    super(parent);
  }
  
  public void loadServices()
  {
    int guard = EsignalGuard.loopGuard;
    this.children.clear();
    ESettings settings = ESettings.getInstance();
    Map services;
    if (guard == 0)
    {
      if (settings == null)
      {
        services = new HashMap();
      }
      else
      {
        settings = ESettings.getInstance();
        services = settings.getServices().asMap();
      }
    }
    else
    {
      services = settings.getServices().asMap();
    }
    List names = new ArrayList(services.keySet());
    Collections.sort(names, new ServiceNameComparator(this));
    for (String name : (List<String>)names)
    {
      // Unlike the exchange entries, each service's map value is a list, which is handed to its
      // ServiceNode along with the name.
      ServiceNode node = new ServiceNode(this, name, (List)services.get(name));
      this.children.add(node);
      if (guard != 0) {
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
