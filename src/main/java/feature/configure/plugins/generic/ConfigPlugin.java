package feature.configure.plugins.generic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.tree.TreeNode;

import feature.configure.ConfigException;
import feature.configure.ConfigTreeNode;
import feature.configure.ConfigurationException;
import feature.configure.NodeMenuHolder;
import feature.configure.panels.generic.ConfigNode;
import feature.configure.panels.generic.ConfigPanel;
import ji18n.LanguageBundles;
import jclient.TradingClient;
import trader.common.IconSet;

/**
 * A node of the settings tree. It has a name (its segment in the '#'-separated key), a label, a
 * page (built on first request by the subclasses), and child nodes. Saving, cancelling and
 * refreshing walk the subtree.
 */
public class ConfigPlugin implements ConfigTreeNode, Iterable {

    public static final String MESSAGES_TAB = "Messages";
    public static final String FX_PRICE_TAB = "FX_Price";
    public static final String BASKET_TRADER_TAB = "BasketTrader";
    public static final String LAYOUTS_TAB = "Layouts";
    public static final String SCANNER_TAB = "Scanner";
    public static final String PAGES_TAB = "Pages";
    public static final String NEWS_TAB = "News";
    public static final String SIMILAR_PRODUCTS = "Similar_Products";

    private ConfigPlugin parent;
    private final List children = new ArrayList();
    private final String key;
    private final boolean filter;
    private String label;
    private String title;
    private ConfigNode panel;
    private boolean initialized;
    private boolean active;
    private boolean prepared;

    /** The node this one is shown for (set by the layout manager on per-layout nodes). */
    protected ConfigPlugin owner;

    public ConfigPlugin(ConfigPlugin parent) {
        this(parent, null, false);
    }

    public ConfigPlugin(ConfigPlugin parent, boolean filter) {
        this(parent, null, filter);
    }

    public ConfigPlugin(ConfigPlugin parent, String key) {
        this(parent, key, false);
    }

    private ConfigPlugin(ConfigPlugin parent, String key, boolean filter) {
        this.parent = parent;
        this.key = key;
        this.filter = filter;
        if (parent == null) {
            PluginRegistry.register(this);
        }
    }

    public static TradingClient getClient() {
        return TradingClient.getInstance();
    }

    // ---- identity ----

    /** The node's segment in the tree key. */
    public String getName() {
        return key;
    }

    public String getTabKey() {
        return getName();
    }

    public int getPriority() {
        return 0;
    }

    /** How many index units this subtree counts for; 1 means "count my children too". */
    public int getWeight() {
        return 1;
    }

    public boolean isFilter() {
        return filter;
    }

    /** The full '#'-separated key, from the root down to this node. */
    public String getKey() {
        return getTreePath();
    }

    public String getPath() {
        return getTreePath();
    }

    public String getTreePath() {
        String name = String.valueOf(getName());
        return parent == null ? name : parent.getTreePath() + "#" + name;
    }

    public String getDisplayPath() {
        return parent == null ? getLabel() : parent.getDisplayPath() + " - " + getLabel();
    }

    public String getRootKey() {
        ConfigPlugin root = this;
        while (root.parent != null) {
            root = root.parent;
        }
        return root.getName();
    }

    /** The string stored for this node in the manager's config map. */
    public String getValue() {
        return getKey();
    }

    public String getLabel() {
        if (label != null) {
            return label;
        }
        if (title != null && title.length() > 0) {
            return title;
        }
        String tab = getTabKey();
        return tab == null ? "" : LanguageBundles.getDisplayString(tab);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return getLabel();
    }

    public IconSet getTreeStyle(JTree tree, boolean expanded) {
        return getTreeModel(tree, expanded);
    }

    public IconSet getTreeModel(JTree tree, boolean leaf) {
        return null;
    }

    public ConfigPlugin getPlugin() {
        return this;
    }

    public NodeMenuHolder getMenuHolder() {
        return null;
    }

    public boolean isSelectable() {
        return true;
    }

    public boolean isSelected() {
        return true;
    }

    public void setOwner(ConfigPlugin owner) {
        this.owner = owner;
    }

    public ConfigTreeNode getEditNode() {
        return this;
    }

    // ---- page ----

    public ConfigNode getPanel() {
        return panel;
    }

    public void setPanel(ConfigNode panel) {
        this.panel = panel;
    }

    public boolean hasPanel() {
        return panel != null;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public boolean isPanelCreated() {
        return initialized;
    }

    public void setPanelCreated(boolean created) {
        this.initialized = created;
    }

    /** Puts a plain component into a settings page. */
    public ConfigPanel wrapPanel(JComponent component) {
        if (component instanceof ConfigPanel) {
            return (ConfigPanel) component;
        }
        ConfigPanel page = new ConfigPanel();
        if (component instanceof ConfigNode) {
            page.addSection((ConfigNode) component);
        } else {
            page.add(component);
        }
        return page;
    }

    /**
     * The node is shown (true) or left (false): a page not loaded since the window opened loads its
     * values; a loaded page keeps its edits for OK, Apply or Cancel.
     */
    public void setActive(boolean active) {
        this.active = active;
        ConfigNode page = active ? getPanel() : panel;
        if (page instanceof ConfigPanel) {
            ConfigPanel.setCurrent((ConfigPanel) page);
        }
        if (active && page != null && !page.isLoaded()) {
            page.load();
        }
    }

    public boolean isActive() {
        return active;
    }

    /** Before the window shows: pages already built load the stored values again. */
    public void prepare() {
        prepared = true;
        if (panel != null) {
            panel.load();
        }
        for (Object c : children) {
            ((ConfigPlugin) c).prepare();
        }
    }

    public void finish() {
        prepared = false;
        for (Object c : children) {
            ((ConfigPlugin) c).finish();
        }
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void refresh() {
        if (panel != null) {
            panel.refresh();
        }
    }

    /** Forgets the built page so it is made again on the next request. */
    public void reload() {
        setInitialized(false);
        for (Object c : children) {
            ((ConfigPlugin) c).reload();
        }
    }

    /** Stores the edited values of this subtree (each child through applyState); apply is true for Apply, false for OK. */
    public void save(boolean apply) throws ConfigException {
        if (panel != null) {
            panel.apply(apply);
        }
        for (Object c : new ArrayList(children)) {
            try {
                ((ConfigPlugin) c).applyState(apply);
            } catch (ConfigException e) {
                throw e;
            } catch (ConfigurationException e) {
                throw new ConfigException(e.getMessage(), e);
            }
        }
    }

    public void applyState(boolean checkPoint) throws ConfigurationException {
        save(checkPoint);
    }

    /** Drops the unsaved edits of this subtree. */
    public void cancel() {
        if (panel != null) {
            panel.revert();
        }
        for (Object c : new ArrayList(children)) {
            ((ConfigPlugin) c).cancel();
        }
    }

    public void restoreDefaults() {
        for (Object c : children) {
            ((ConfigPlugin) c).restoreDefaults();
        }
    }

    protected void dispose() {
        panel = null;
        initialized = false;
    }

    /** Whether the node shows in a filtered tree; down is true when asked from a parent. */
    protected boolean isIncluded(boolean down) {
        if (!filter) {
            return true;
        }
        return parent == null || parent.isIncluded(false);
    }

    public boolean isIncludedInTree() {
        return isIncluded(true);
    }

    protected boolean isEnabledState(boolean check) {
        return check || isIncluded(false);
    }

    public boolean isEnabledNode() {
        return isEnabledState(false);
    }

    // ---- children ----

    /** Appends a child; the tree shows children in the order they were added. */
    public void addChild(ConfigPlugin child) {
        addChild(child, false);
    }

    /** Adds a child; sorted places it by priority among its siblings. */
    public void addChild(ConfigPlugin child, boolean sorted) {
        child.parent = this;
        if (sorted) {
            int i = 0;
            while (i < children.size() && ((ConfigPlugin) children.get(i)).getPriority() <= child.getPriority()) {
                i++;
            }
            children.add(i, child);
        } else {
            children.add(child);
        }
    }

    public void removeChild(ConfigPlugin child) {
        if (children.remove(child)) {
            child.dispose();
        }
    }

    public void clearChildren(boolean dispose) {
        if (dispose) {
            for (Object c : children) {
                ((ConfigPlugin) c).dispose();
            }
        }
        children.clear();
    }

    public void clear() {
        clearChildren(false);
    }

    public int size() {
        return children.size();
    }

    public Object get(int index) {
        return children.get(index);
    }

    @Override
    public Iterator iterator() {
        return children.iterator();
    }

    public ConfigPlugin getParentNode() {
        return parent;
    }

    /** Depth-first search of this subtree for a node by name or by key. */
    @Override
    public ConfigTreeNode findNode(String name) {
        if (name == null) {
            return null;
        }
        if (name.equals(getName()) || name.equals(getKey())) {
            return this;
        }
        for (Object c : children) {
            ConfigTreeNode found = ((ConfigPlugin) c).findNode(name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // ---- TreeNode ----

    @Override
    public TreeNode getChildAt(int childIndex) {
        return (TreeNode) children.get(childIndex);
    }

    @Override
    public int getChildCount() {
        return children.size();
    }

    @Override
    public TreeNode getParent() {
        return parent;
    }

    @Override
    public int getIndex(TreeNode node) {
        return children.indexOf(node);
    }

    @Override
    public boolean getAllowsChildren() {
        return true;
    }

    @Override
    public boolean isLeaf() {
        return children.isEmpty();
    }

    @Override
    public Enumeration children() {
        return Collections.enumeration(children);
    }
}
