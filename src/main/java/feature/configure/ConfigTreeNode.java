package feature.configure;

/**
 * A settings tree node that can search its subtree by name.
 */
public interface ConfigTreeNode extends ConfigNode {

    ConfigTreeNode findNode(String name);
}
