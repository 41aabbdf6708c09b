/*
 * Lays out the settings window body and routes tree selection to page display, saving and
 * cancelling. Selecting a tree row, by click or by selectNode, calls show. show deactivates the
 * previous owning ConfigPlugin, resolves the new node's plugin and puts that plugin's panel into
 * pageHolder. OK, Apply and Cancel act on the manager's root plugin as a whole, not only on the
 * shown page. This one panel is shared by a WindowWrapper per owner window. wrapperFor makes the
 * wrapper for the latest owner current and hides the previous one if it is showing.
 */
package feature.configure;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import feature.configure.panels.generic.ConfigNode;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.plugins.generic.ConfigPlugin;
import ji18n.Language;
import trader.common.IconSet;

/**
 * The settings window body: the tree of settings nodes on the left, the selected node's page on
 * the right, and OK / Apply / Cancel below. One window is kept per owner frame or dialog.
 */
public class ConfigTreePanel extends JPanel {

    private final ConfigurationManager manager;
    private final JTree tree;
    private final DefaultTreeModel model;
    /**
     * Holds only the shown page, placed at NORTH so it keeps its preferred height inside the
     * scroll pane.
     */
    private final JPanel pageHolder = new JPanel(new BorderLayout());
    private final JLabel pageTitle = new JLabel();
    /**
     * Maps each owner window to its WindowWrapper; entries are only added, so each owner reuses
     * one wrapper and its dialog.
     */
    private final Map windows = new HashMap();
    /**
     * The wrapper chosen last by windowFor; while it is null, needsReset reports true.
     */
    private WindowWrapper window;
    /**
     * The ConfigPlugin that owns the shown page: show activates it, and it is the target of
     * applyCommand.
     */
    private ConfigPlugin selection;
    /**
     * The tree node shown last, or null when that node is not a feature.configure.ConfigNode; show
     * compares against it to skip reselection.
     */
    private feature.configure.ConfigNode currentNode;
    private ConfigNode currentPage;
    /**
     * Set when show places a page and cleared by a successful save or a cancel.
     */
    private boolean dirty;

    public ConfigTreePanel(ConfigurationManager manager) {
        super(new BorderLayout());
        this.manager = manager;
        // The model wraps the manager's root, so the tree shows the plugin tree itself, minus the
        // nodes VisibleNodesModel hides.
        this.model = new VisibleNodesModel(manager.getRoot());
        this.tree = new JTree(model);
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.setCellRenderer(new NodeRenderer());
        tree.addMouseListener(new TreeMouseListener(this));
        tree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                TreePath path = e.getNewLeadSelectionPath();
                // Null when the selection is cleared; the current page then stays as it is.
                if (path != null) {
                    show((TreeNode) path.getLastPathComponent());
                }
            }
        });
        JPanel right = new JPanel(new BorderLayout());
        pageTitle.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 6, 4, 6));
        right.add(pageTitle, BorderLayout.NORTH);
        right.add(new JScrollPane(pageHolder), BorderLayout.CENTER);
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), right);
        split.setDividerLocation(220);
        add(split, BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(button("OK", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // OK closes only when save succeeds; on failure save has already shown the message
                // and the window stays open.
                if (save(false)) {
                    close();
                }
            }
        }));
        buttons.add(button("Apply", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                save(true);
            }
        }));
        buttons.add(button("Cancel", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Reverts edits in the whole tree before hiding the window.
                cancel();
                close();
            }
        }));
        add(buttons, BorderLayout.SOUTH);
        setPreferredSize(new Dimension(820, 560));
    }

    private static JButton button(String key, ActionListener listener) {
        JButton b = new JButton(Language.translate(key));
        // The untranslated key names the button, so it can be found by name in any language.
        b.setName(key);
        b.addActionListener(listener);
        return b;
    }

    /** The tree and selection, for the tree's mouse handling. */
    static ConfigTreePanel getTreeContext(ConfigTreePanel panel) {
        return panel;
    }

    /** A window holding this panel was closed with its close box: the edits are dropped. */
    static void onWindowClosed(ConfigTreePanel panel) {
        if (panel != null) {
            panel.cancel();
        }
    }

    public JTree getTree() {
        return tree;
    }

    public DefaultTreeModel getNodeModel() {
        return model;
    }

    public ConfigurationManager getManager() {
        return manager;
    }

    public ConfigPlugin getSelection() {
        return selection;
    }

    public feature.configure.ConfigNode getCurrentNode() {
        return currentNode;
    }

    public ConfigPanel getCurrentPanel() {
        return currentPage instanceof ConfigPanel ? (ConfigPanel) currentPage : null;
    }

    public ConfigNode getCurrentPage() {
        return currentPage;
    }

    public boolean needsReset() {
        // True when no window has been made yet or it is hidden.
        return window == null || !window.isVisible();
    }

    public boolean isDirty() {
        return dirty;
    }

    /** Selects the node in the tree, which shows its page. */
    public void selectNode(feature.configure.ConfigNode node) {
        if (node == null) {
            return;
        }
        model.reload();
        TreePath path = pathOf(node);
        tree.expandPath(path.getParentPath());
        // Selecting fires the tree listener, which shows the node; if the path was already
        // selected no event fires, so show is also called directly below and returns at once when
        // the node is already current.
        tree.setSelectionPath(path);
        tree.scrollPathToVisible(path);
        show(node);
    }

    private static TreePath pathOf(TreeNode node) {
        java.util.LinkedList list = new java.util.LinkedList();
        // Walks the node's parents up to the root, prepending each, so the path reads from the
        // root down.
        for (TreeNode n = node; n != null; n = n.getParent()) {
            list.addFirst(n);
        }
        return new TreePath(list.toArray());
    }

    private void show(TreeNode node) {
        // Reselecting the shown node keeps its page and its edits as they are.
        if (node == currentNode) {
            return;
        }
        // The old plugin is deactivated first, so only the plugin whose page is shown stays active
        // through this panel.
        if (selection != null) {
            selection.setActive(false);
        }
        currentNode = node instanceof feature.configure.ConfigNode ? (feature.configure.ConfigNode) node : null;
        // A plugin node owns its page; any other ConfigNode uses the plugin found by walking up
        // its parents, and a plain TreeNode has none. Example: a child row under plugin P shows
        // P's panel, with P's display path as the title.
        selection = node instanceof ConfigPlugin ? (ConfigPlugin) node
                : currentNode != null ? currentNode.getPlugin() : null;
        pageHolder.removeAll();
        currentPage = null;
        if (selection != null) {
            currentPage = selection.getPanel();
            selection.setActive(true);
            pageTitle.setText(selection.getDisplayPath());
        } else {
            // With no owning plugin, the title shows the node's text and the page area stays
            // empty.
            pageTitle.setText(String.valueOf(node));
        }
        if (currentPage != null) {
            pageHolder.add(currentPage, BorderLayout.NORTH);
            dirty = true;
        }
        // Needed after removeAll and add, or the old page stays drawn and the new one is not laid
        // out.
        pageHolder.revalidate();
        pageHolder.repaint();
    }

    /** Runs the window command on the shown node when it handles commands. */
    public void applyCommand(ConfigurationCommand command) {
        if (command == null || command == ConfigurationCommand.NONE) {
            return;
        }
        // Only plugins that implement ConfigCommandHandler receive commands; for others the
        // command is dropped.
        if (selection instanceof ConfigCommandHandler) {
            ((ConfigCommandHandler) selection).runCommand(command);
        }
    }

    /** Stores all edits; apply keeps the window open. */
    public boolean save(boolean apply) {
        try {
            // Saves from the root, so every node stores its edits, not only the shown page; apply
            // is passed on so nodes can tell Apply from OK.
            manager.getRoot().save(apply);
            dirty = false;
            return true;
        } catch (ConfigurationException e) {
            javax.swing.JOptionPane.showMessageDialog(this, e.getMessage());
            return false;
        }
    }

    public void cancel() {
        // Reverts from the root, dropping edits on every page.
        manager.getRoot().cancel();
        dirty = false;
    }

    public void close() {
        // Deactivates the shown plugin before hiding; the selection and page stay set.
        if (selection != null) {
            selection.setActive(false);
        }
        if (window != null) {
            window.setVisible(false);
        }
    }

    public WindowWrapper getWindow() {
        return window;
    }

    public WindowWrapper windowFor(JFrame frame) {
        return wrapperFor(frame);
    }

    public WindowWrapper windowFor(JDialog dialog) {
        return wrapperFor(dialog);
    }

    private WindowWrapper wrapperFor(Window owner) {
        WindowWrapper wrapper = (WindowWrapper) windows.get(owner);
        if (wrapper == null) {
            wrapper = new WindowWrapper(this, owner);
            windows.put(owner, wrapper);
        }
        if (window != wrapper) {
            // Switching owners hides the old dialog if it is showing, since the single panel can
            // sit in only one content pane at a time.
            if (window != null && window.isVisible()) {
                window.setVisible(false);
            }
            window = wrapper;
        }
        return wrapper;
    }

    /** Puts this panel into the given dialog's content pane. */
    void attachTo(JDialog dialog) {
        // Adding a component removes it from its previous parent, so this moves the one panel out
        // of another dialog; the check avoids adding it again when it is already here.
        if (getParent() != dialog.getContentPane()) {
            dialog.getContentPane().add(this, BorderLayout.CENTER);
        }
    }

    /** The tree model leaves out nodes that cannot be selected and have no children (filters, empty groups). */
    private static class VisibleNodesModel extends DefaultTreeModel {
        VisibleNodesModel(TreeNode root) {
            super(root);
        }

        /**
         * Recomputed on every call, so the model follows changes to selectability and children
         * without events. Example: children A (selectable), B (not selectable, no children) and C
         * (not selectable, two children) give [A, C], so getChildCount is 2 and getIndexOfChild(B)
         * is -1. Children that are not plugins are always kept.
         */
        private static java.util.List visible(Object parent) {
            java.util.List list = new java.util.ArrayList();
            TreeNode node = (TreeNode) parent;
            for (int i = 0; i < node.getChildCount(); i++) {
                TreeNode child = node.getChildAt(i);
                boolean hidden = child instanceof ConfigPlugin && !((ConfigPlugin) child).isSelectable()
                        && child.getChildCount() == 0;
                if (!hidden) {
                    list.add(child);
                }
            }
            return list;
        }

        public Object getChild(Object parent, int index) {
            return visible(parent).get(index);
        }

        public int getChildCount(Object parent) {
            return visible(parent).size();
        }

        public int getIndexOfChild(Object parent, Object child) {
            return visible(parent).indexOf(child);
        }

        /**
         * A node is drawn as a leaf when no child is visible, so a group whose children are all
         * hidden gets no expand handle.
         */
        public boolean isLeaf(Object node) {
            return visible(node).isEmpty();
        }
    }

    private static class NodeRenderer extends DefaultTreeCellRenderer {
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
                boolean leaf, int row, boolean hasFocus) {
            // Sets the default text, icon and colours first; a plugin row then replaces the text
            // and, when it has one, the icon.
            super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
            if (value instanceof ConfigPlugin) {
                ConfigPlugin plugin = (ConfigPlugin) value;
                setText(plugin.getLabel());
                IconSet icons = null;
                // A failing getTreeStyle keeps the default icon rather than breaking tree
                // painting.
                try {
                    icons = plugin.getTreeStyle(tree, expanded);
                } catch (RuntimeException e) {
                    icons = null;
                }
                if (icons != null && icons.getIcon() != null) {
                    setIcon(icons.getIcon());
                }
            }
            return this;
        }
    }
}
