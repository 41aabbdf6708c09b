/*
 * Tree node for Level 2 market data with a fixed VenueDataNode child for each depth source. The
 * constructor builds the venue children once, and loadLevel2Venues then asks each child to reload
 * its symbol groups, so a reload always works on the venues made at construction.
 */
package feature.diagnostics.esignal;

import feature.diagnostics.DiagnosticsNode;

import javax.swing.tree.TreeNode;

import jmdclient.esignal.DepthSource;

class Level2MarketDataNode
  extends DiagnosticsNode
{
  // labels line up index by index with venues
  private static final DepthSource[] venues = { DepthSource.ARCA, DepthSource.BRUT, DepthSource.NYOB, DepthSource.TOTAL_VIEW };
  private static final String[] venueLabels = { "ARCA", "BRUT", "NYOB", "TotalView" };
  
  Level2MarketDataNode(TreeNode parent)
  {
    super(parent);
    int i = 0;
    while (i < venues.length)
    {
      VenueDataNode node = new VenueDataNode(this, venues[i], venueLabels[i]);
      this.children.add(node);
      i++;
      if (EsignalGuard.loopGuard != 0) {
        break;
      }
    }
  }
  
  public void loadLevel2Venues()
  {
    int i = 0;
    while (i < this.children.size())
    {
      VenueDataNode node = (VenueDataNode)this.children.get(i);
      // The cast holds because the constructor adds only VenueDataNode children and this class
      // never clears them.
      node.loadSymbolGroups();
      i++;
      if (EsignalGuard.loopGuard != 0) {
        break;
      }
    }
  }
  
  @Override
  public String toString()
  {
    return "Level 2 market data";
  }
}
