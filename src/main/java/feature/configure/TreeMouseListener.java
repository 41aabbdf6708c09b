package feature.configure;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import jutils.Log;

class TreeMouseListener extends MouseAdapter {
  final ConfigTreePanel panel;

  TreeMouseListener(ConfigTreePanel paramConfigTreePanel) {
    this.panel = paramConfigTreePanel;
  }

  public void mousePressed(MouseEvent paramMouseEvent) {
    boolean bool = ConfigurationManager.reloading;
    // A press outside any row does nothing, which keeps the path fetched below non-null.
    if (ConfigTreePanel.getTreeContext(panel).getTree().getRowForLocation(paramMouseEvent.getX(), paramMouseEvent.getY()) == -1)
      return;
    TreePath treePath = ConfigTreePanel.getTreeContext(panel).getTree().getPathForLocation(paramMouseEvent.getX(), paramMouseEvent.getY());
    // Selection moves to the pressed row before any button handling, so the popup acts on that
    // node.
    ConfigTreePanel.getTreeContext(panel).getTree().setSelectionPath(treePath);
    ConfigNode configNode = (ConfigNode)treePath.getLastPathComponent();
    if (configNode == null)
      return;
    if (!bool) {
      // Left button: a double-click on a selectable node starts in-place editing. Single clicks
      // only select.
      if (SwingUtilities.isLeftMouseButton(paramMouseEvent)) {
        if (!bool) {
          if (!configNode.isSelectable())
            return;
          if (!bool) {
            if (paramMouseEvent.getClickCount() != 2)
              return;
            ConfigTreePanel.getTreeContext(panel).getTree().startEditingAtPath(treePath);
          }
        }
        if (!bool)
          return;
      }
      // Right button or context click: the menu holder is updated with the tree and selection, and
      // the popup is fetched again before it is shown at the pointer.
      if (bool || SwingUtilities.isRightMouseButton(paramMouseEvent) || Log.isContextClick()) {
        NodeMenuHolder nodeMenuHolder = configNode.getMenuHolder();
        if (!bool) {
          if (nodeMenuHolder == null)
            return;
        }
        JPopupMenu jPopupMenu = nodeMenuHolder.getPopupMenu();
        if (!bool) {
          if (jPopupMenu == null)
            return;
          nodeMenuHolder.update(configNode, ConfigTreePanel.getTreeContext(panel).getTree(), ConfigTreePanel.getTreeContext(panel).getSelection());
          jPopupMenu = nodeMenuHolder.getPopupMenu();
        }
        jPopupMenu.show(ConfigTreePanel.getTreeContext(panel).getTree(), paramMouseEvent.getX(), paramMouseEvent.getY());
      }
    }
  }
}
