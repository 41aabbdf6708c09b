/*
 * Handles presses on the configuration tree. A press on a row selects that row. A left
 * double-click on a selectable node starts editing it. A right or context click shows the node's
 * popup menu after the menu is updated for the node, the tree and the selection.
 */
package feature.configure;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import jutils.Log;

class TreeMouseListener extends MouseAdapter {
  final ConfigTreePanel panel;

  TreeMouseListener(ConfigTreePanel panel) {
    this.panel = panel;
  }

  public void mousePressed(MouseEvent e) {
    boolean isReloading = ConfigurationManager.reloading;
    // Presses outside every row are ignored, leaving the selection as it was.
    if (ConfigTreePanel.getTreeContext(panel).getTree().getRowForLocation(e.getX(), e.getY()) == -1)
      return;
    TreePath treePath = ConfigTreePanel.getTreeContext(panel).getTree().getPathForLocation(e.getX(), e.getY());
    // The row under the pointer is selected before any branching, so both the editor and the popup
    // act on the clicked node.
    ConfigTreePanel.getTreeContext(panel).getTree().setSelectionPath(treePath);
    ConfigNode configNode = (ConfigNode)treePath.getLastPathComponent();
    if (configNode == null)
      return;
    if (!isReloading) {
      if (SwingUtilities.isLeftMouseButton(e)) {
        if (!isReloading) {
          if (!configNode.isSelectable())
            return;
          if (!isReloading) {
            // Only a double click starts editing; a single left click just selects the node.
            if (e.getClickCount() != 2)
              return;
            ConfigTreePanel.getTreeContext(panel).getTree().startEditingAtPath(treePath);
          }
        }
        // When not reloading, a left press never reaches the popup code below.
        if (!isReloading)
          return;
      }
      if (isReloading || SwingUtilities.isRightMouseButton(e) || Log.isContextClick()) {
        NodeMenuHolder nodeMenuHolder = configNode.getMenuHolder();
        if (!isReloading) {
          // Nodes without a menu holder or popup menu show nothing on a context click.
          if (nodeMenuHolder == null)
            return;
        }
        JPopupMenu jPopupMenu = nodeMenuHolder.getPopupMenu();
        if (!isReloading) {
          if (jPopupMenu == null)
            return;
          nodeMenuHolder.update(configNode, ConfigTreePanel.getTreeContext(panel).getTree(), ConfigTreePanel.getTreeContext(panel).getSelection());
          // The menu is fetched again after the update, so the one shown is whatever the holder
          // holds afterwards.
          jPopupMenu = nodeMenuHolder.getPopupMenu();
        }
        jPopupMenu.show(ConfigTreePanel.getTreeContext(panel).getTree(), e.getX(), e.getY());
      }
    }
  }
}
