/*
 * Swing panel showing the user's service decisions tree, which it loads synchronously at
 * construction and on each refresh call.
 */
package feature.diagnostics.marketdata;

import feature.diagnostics.TreePanel;

import javax.swing.tree.DefaultTreeModel;

import jutils.GlobalFlags;

public class MarketDataPanel
  extends TreePanel
{
  private UserDecisionsNode root = new UserDecisionsNode();
  private DefaultTreeModel treeModel = new DefaultTreeModel(this.root);
  
  public MarketDataPanel()
  {
    int guard = UserDecisionsNode.loopGuard;
    setTreeModel(this.treeModel);
    refresh();
    if (GlobalFlags.enabled) {
      UserDecisionsNode.loopGuard = (guard + 1);
    }
  }
  
  public void refresh()
  {
    this.root.loadChildren();
    // Tells the model that the whole subtree under the root changed, so the view reloads it before
    // the levels are expanded.
    this.treeModel.nodeStructureChanged(this.root);
    expandLevel(2);
    expandLevel(1);
  }
}
