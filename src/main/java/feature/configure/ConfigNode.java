package feature.configure;

import javax.swing.tree.TreeNode;

import feature.configure.plugins.generic.ConfigPlugin;

/**
 * A node of the settings tree, addressed by a '#'-separated path of names.
 */
public interface ConfigNode extends TreeNode {

    String getName();

    String getPath();

    String getDisplayPath();

    /** The key the manager looks the node up by: its path. */
    default String getKey() {
        return getPath();
    }

    default String getLabel() {
        return toString();
    }

    /** The settings node that owns this node's page. */
    default ConfigPlugin getPlugin() {
        TreeNode parent = getParent();
        return parent instanceof ConfigNode ? ((ConfigNode) parent).getPlugin() : null;
    }

    default boolean isSelectable() {
        return true;
    }

    default NodeMenuHolder getMenuHolder() {
        return null;
    }
}
