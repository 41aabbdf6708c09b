package feature.diagnostics;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * A panel showing one diagnostics tree, root hidden.
 */
public class TreePanel extends JPanel
{
  private final JTree tree = new JTree(new javax.swing.tree.DefaultTreeModel(null));

  public TreePanel()
  {
    super(new BorderLayout());
    tree.setRootVisible(false);
    tree.setShowsRootHandles(true);
    add(new JScrollPane(tree), BorderLayout.CENTER);
  }

  public JTree getTree()
  {
    return tree;
  }

  public void setTreeModel(TreeModel model)
  {
    tree.setModel(model);
  }

  /**
   * Expands every node at the given depth below the root (1 = the root's children), from the last
   * row up so that expanding does not move the rows still to visit.
   */
  public void expandLevel(int level)
  {
    for (int row = tree.getRowCount() - 1; row >= 0; row--) {
      TreePath path = tree.getPathForRow(row);
      if (path != null && path.getPathCount() - 1 == level) {
        tree.expandRow(row);
      }
    }
  }
}
