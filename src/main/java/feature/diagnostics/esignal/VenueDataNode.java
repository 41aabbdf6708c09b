/*
 * Tree node for one Level 2 depth source, shown by its display label. loadSymbolGroups clears its
 * children, fetches that source's Level 2 subscription map from the trading client, sorts the
 * group labels with VenueGroupComparator and adds a Level2GroupNode for each label.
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

import jmdclient.esignal.DepthSource;

class VenueDataNode
  extends DiagnosticsNode
{
  private String label;
  /**
   * Selects which depth source's subscriptions are loaded; it is set once at construction.
   */
  private DepthSource venue;
  
  public VenueDataNode(TreeNode parent, DepthSource venue, String label)
  {
    super(parent);
    this.label = label;
    this.venue = venue;
  }
  
  public void loadSymbolGroups()
  {
    this.children.clear();
    Map groups = TradingClient.getInstance().getMarketDataManager().getEsignalSubscriptions().getLevel2Subscriptions(this.venue);
    List names = new ArrayList(groups.keySet());
    Collections.sort(names, new VenueGroupComparator(this));
    for (String name : (List<String>)names)
    {
      Level2GroupNode node = new Level2GroupNode(this, name, (Collection)groups.get(name));
      this.children.add(node);
      if (EsignalGuard.loopGuard != 0) {
        break;
      }
    }
  }
  
  @Override
  public String toString()
  {
    return this.label;
  }
}
