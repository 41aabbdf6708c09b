/*
 * Swing panel showing the HMDS sessions tree through a DefaultTreeModel over a HmdsSessionsNode
 * root. refreshAsync queues a RefreshTask for this panel on the event dispatch thread; the
 * constructor calls it once after installing the model.
 */
package feature.diagnostics.hmdssessions;

import feature.diagnostics.TreePanel;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;

import jutils.GlobalFlags;

public class HmdsSessionsPanel
  extends TreePanel
{
  private HmdsSessionsNode root = new HmdsSessionsNode(null);
  private DefaultTreeModel treeModel = new DefaultTreeModel(this.root);
  
  public HmdsSessionsPanel()
  {
    int guard = HmdsSessionsNode.loopGuard;
    setTreeModel(this.treeModel);
    refreshAsync();
    if (guard != 0) {
      GlobalFlags.enabled = !GlobalFlags.enabled;
    }
  }
  
  public void refreshAsync()
  {
    // invokeLater returns at once, so the tree is not yet loaded when the constructor finishes.
    SwingUtilities.invokeLater(new RefreshTask(this));
  }
  
  static HmdsSessionsNode getRoot(HmdsSessionsPanel panel)
  {
    return panel.root;
  }
  
  static DefaultTreeModel getTreeModel(HmdsSessionsPanel panel)
  {
    return panel.treeModel;
  }
}
