package feature.configure;

import javax.swing.JPopupMenu;
import javax.swing.JTree;

/**
 * The context menu of a settings tree node.
 */
public interface NodeMenuHolder {

    JPopupMenu getPopupMenu();

    /** Brings the menu up to date for the node, the tree and the selected node. */
    void update(ConfigNode node, JTree tree, Object selection);
}
