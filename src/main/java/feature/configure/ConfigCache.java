package feature.configure;

import java.util.HashMap;
import java.util.Map;

import feature.configure.plugins.generic.ConfigPlugin;

/**
 * Remembers the nodes of a settings tree by key, so repeated lookups do not walk the tree.
 */
public class ConfigCache {

    private final ConfigPlugin root;
    private final Map nodes = new HashMap();

    public ConfigCache(ConfigPlugin root) {
        this.root = root;
    }

    public ConfigPlugin getRoot() {
        return root;
    }

    public ConfigTreeNode get(String key) {
        ConfigTreeNode node = (ConfigTreeNode) nodes.get(key);
        if (node == null && root != null) {
            node = root.findNode(key);
            if (node != null) {
                nodes.put(key, node);
            }
        }
        return node;
    }

    public void clear() {
        nodes.clear();
    }
}
