/*
 * Builds configuration search entries by walking the settings plugin tree, opening each page's
 * panel and recording its labelled components, tabs and list items as rows in a database file that
 * later runs reuse. load refreshes the root plugin on the Swing event thread, then addNode
 * recurses through plain nodes, generic plugins and custom link trees. Panel work is always done
 * on the event thread, either directly or through invokeAndWait. Progress is split across children
 * in proportion to their estimated node counts. The cached rows are added to the search provider,
 * except those whose key the feature selector marks as selected.
 */
package feature.search.local.loader;

import feature.configure.ConfigNode;
import feature.configure.data_holders.layout.LayoutHolder;
import feature.configure.data_holders.layout.LayoutPanel;
import feature.configure.data_holders.layout.ToolbarLayout;
import feature.configure.data_holders.ToolbarButtonPanel;
import feature.configure.data_holders.ToolbarPanel;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.panels.generic.GenericPanel;
import feature.configure.plugins.custom.ConfigurationPlugin;
import feature.configure.plugins.custom.CustomPluginLink;
import feature.configure.plugins.custom.LayoutPlugin;
import feature.configure.plugins.custom.panel.OtherLayoutsPlugin;
import feature.configure.plugins.generic.ConfigPlugin;
import feature.search.SearchListener;
import feature.search.local.SearchEntry;
import feature.search.local.SearchIconKind;
import feature.search.local.SearchProgress;
import feature.search.local.SearchProvider;
import feature.search.local.locator.ListLocator;
import feature.search.recorder.ArParent;
import feature.search.recorder.Parent;
import feature.search.recorder.SearchDB;
import feature.search.recorder.SearchRecorder;
import feature.search.recorder.SearchRecorderUtil;
import feature.selector.SelectorGroup;
import feature.selector.SelectorKind;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import jclient.TradingClient;

import jcolumn.ColumnKind;

import belvalio.OrderDefaultLink;
import belvalio.Settings;

import veldaren.SelectorComponent;

import jutils.Log;

import trader.common.traverse.Traversal;
import trader.common.traverse.Traversals;
import pelbetec.order.OrderEntryPanel;

public class ConfigSearchLoader extends LoaderBase {
    @Override
    public double getPriority() {
        return 108490;
    }
    
        
    /**
     * The same file is both opened and saved here, so an earlier load's rows can be reused.
     */
    private String getConfigDbPath() {
        return Settings.buildPath(TradingClient.getDataPath(), "config_db.dat");
    }
    
    public void load(SearchProvider search, SearchListener progressListener) {
        // The recorder stays on for the whole build, and the finally block turns it off even if
        // opening, indexing or saving throws.
        SearchRecorder.getInstance().setRecording(true);
        try {
            SearchDB db = SearchDB.open(getConfigDbPath());
            if (db.needsLoad()) {
                Log.info("start loading configuration search db");
                ConfigurationPlugin rootPlugin = new ConfigurationPlugin(null, true);
                try {
                    // Refreshing builds the plugin's panels, which must happen on the Swing event
                    // thread; if the refresh fails, the error is logged and indexing still goes on
                    // over whatever the root plugin holds.
                    if (SwingUtilities.isEventDispatchThread()) {
                        rootPlugin.refreshWithPanels();
                    } else {
                        SwingUtilities.invokeAndWait(new PluginRefreshTask(this, rootPlugin));
                    }
                } catch (Exception e) {
                    Log.error(e);
                }
                addNode(db, rootPlugin, progressListener);

                db.save(getConfigDbPath());
                Log.info("finished loading configuration search db");
            } else {
                Log.info("using cached configuration search db");
            }

            // Both fresh and cached rows pass this filter, so a row is left out when the feature
            // selector reports its key as selected.
            for (Iterator i = db.rows(); i.hasNext(); ) {
                ConfigDBRow row = (ConfigDBRow)i.next();
                if (!getApp().getSelector().getFeatureSelector().isFeatureSelected(row.getKey())) {
                    search.add(row.toEntry());
                }
            }
        } finally {
            SearchRecorder.getInstance().setRecording(false);
        }
    }

    private void addNode(SearchDB db, ConfigNode node, SearchListener progressListener) {
        String name = node.getName();
        
        // The link check must come before the ConfigPlugin check, because a CustomPluginLink is
        // passed wherever a ConfigPlugin is expected; reversed, links would take the generic route
        // and their link subtree would be skipped. The default link is bound to its plugin before
        // its tree is walked.
        if (node instanceof CustomPluginLink) {
            CustomPluginLink link = (CustomPluginLink)node;
            OrderDefaultLink lnk = link.getDefaultLink();
            lnk.setConfigPlugin(link);
            addCustomLink(db, link, lnk, progressListener);
        } else if (node instanceof ConfigPlugin) {
            addGenericPlugin(db, node, progressListener);
        } else if (Log.isNotEmpty(name)) {
            addRow(db, SearchIconKind.CONFIG_PAGE, null, name, name, null, node, null);
        }
    }

    private static void addRow(SearchDB db, SearchIconKind image, String firstLevel, String secondLevel, String path, ArParent parent, ConfigNode node, SelectorGroup group) {
        db.add(new ConfigDBRow(image, firstLevel, secondLevel, path, parent, node, group));
    }

    private void addGenericPlugin(SearchDB db, ConfigNode node, SearchListener progressListener) {
        String name = node.getName();
        String label = node.getLabel();
        ConfigPlugin plugin = (ConfigPlugin)node;
        
        // Only named plugins get their own page row and panel rows, but their children are walked
        // either way.
        boolean doUpdate = Log.isNotEmpty(name);
        if (doUpdate) {
            SelectorGroup group = this.resolveQuery(plugin);

            addRow(db, SearchIconKind.CONFIG_PAGE, null, label, label, null, plugin, group);
            try {
                if (SwingUtilities.isEventDispatchThread()) {
                    addGenericRow(db, plugin, label, group);
                } else {
                    SwingUtilities.invokeAndWait(new GenericPluginTask(this, db, plugin, label, group));
                }
            } catch (InvocationTargetException e) {
                // invokeAndWait wraps failures from the task, so the cause is logged instead of
                // the wrapper.
                Log.error(e.getCause());
            } catch (Exception e) {
                Log.error(e);
            }
        }
        // Progress counts this plugin as one unit plus the estimated size of its subtree. Example:
        // two leaf children of weight 1 give a total of 3, so progress goes 1/3, then 2/3, then
        // 3/3, and each child gets the range from the current fraction with a width of 1/3.
        double estimatedTotal = 1;
        if (progressListener != null) {
            estimatedTotal += countChildren(plugin);
            progressListener.setProgress(1/ estimatedTotal);
        }
        
        double completed = 1;
        
        for (int i = 0; i < plugin.size(); ++i) {
            ConfigPlugin child = (ConfigPlugin)plugin.get(i);
            
            double childSize = countNodes(child);
            addNode(db, child, progressListener == null ? null : new SearchProgress(progressListener, completed/ estimatedTotal, childSize/ estimatedTotal));

            if (progressListener != null) {
                completed += childSize;
                progressListener.setProgress(completed/ estimatedTotal);
            }
        }
    }

    private static int countNodes(ConfigPlugin plugin) {
        // A weight other than 1 stands for the whole subtree, so children are not counted; for
        // example, weight 5 gives 5. Weight 1 adds the counts of the children.
        int ret = plugin.getWeight();
        if (ret == 1) {
            ret += countChildren(plugin);
        }
        return ret;
    }

    private static int countChildren(ConfigPlugin plugin) {
        int ret = 0;
        for (Iterator i = plugin.iterator(); i.hasNext();) {
            ConfigPlugin p = (ConfigPlugin)i.next();
            ret += countNodes(p);
        }
        // links
        if (plugin instanceof CustomPluginLink) {
            CustomPluginLink link = (CustomPluginLink)plugin;
            OrderDefaultLink lnk = link.getDefaultLink();
            ret += countLinks(lnk);
        }
        return ret;
    }
    
    private static int countLinks(OrderDefaultLink link) {
        // Counts the link itself plus all its descendants; a link with two childless sublinks
        // gives 3.
        int ret = 1;
        for (OrderDefaultLink lnk : (Vector<OrderDefaultLink>) link.getSubTree()) {
            ret += countLinks(lnk);
        }
        return ret;
    }
    
    private void addCustomLink(SearchDB db, CustomPluginLink link, OrderDefaultLink lnk, SearchListener progressListener) {
        String name = link.getName();
        String label = link.getLabel();
        
        boolean doUpdate = Log.isNotEmpty(name);
        if (doUpdate) {
            SelectorGroup group = this.resolveQuery(link);
            addRow(db, SearchIconKind.CONFIG_PAGE, null, label, label, null, link, group);
            try {
                if (SwingUtilities.isEventDispatchThread()) {
                    addCustomLinkRow(db, link, lnk, label, group);
                } else {
                    SwingUtilities.invokeAndWait(new CustomPluginLinkTask(this, db, link, lnk, label, group));
                }
            } catch (InvocationTargetException e) {
                Log.error(e.getCause());
            } catch (Exception e) {
                Log.error(e);
            }
        }
        // Sublinks are walked even when this link has no name and got no rows of its own.
        addCustomChildren(db, link, lnk, progressListener);
    }

    private void addCustomChildren(SearchDB db, CustomPluginLink link, OrderDefaultLink lnk, SearchListener progressListener) {
        // Unlike addGenericPlugin, progress here is kept as a fraction of 1. Example: a link with
        // two childless sublinks gives a total of 3, starts at 1/3, and each child adds 1/3. With
        // no listener the values stay at 1 and are unused.
        double estimatedTotal = 1;
        double completed = 1;
        if (progressListener != null) {
            estimatedTotal = countLinks(lnk);
            completed = 1 / estimatedTotal;
            progressListener.setProgress(completed);
        }
        
        Vector linkChildren = lnk.getSubTree();
        for (int j = 0; j < linkChildren.size(); ++j) {
            OrderDefaultLink childLink = (OrderDefaultLink)linkChildren.get(j);
            
            try {
                if (SwingUtilities.isEventDispatchThread()) {
                    // Builds the child link's panel on the event thread before the child's rows
                    // are recorded.
                    link.getLinkPanel(childLink);
                } else {
                    SwingUtilities.invokeAndWait(new RefreshLinkTask(this, link, childLink));
                }
            } catch (Exception e) {
                Log.error(e);
            }

            // Each sublink gets a new CustomPluginLink, created from the parent link and renamed
            // to the child's name, so its rows carry their own label.
            CustomPluginLink newLink = new CustomPluginLink(link);
            newLink.setName(childLink.getName());
            
            double childSize = countLinks(childLink) / estimatedTotal;
            addCustomLink(db, newLink, childLink, progressListener == null ? null : new SearchProgress(progressListener, completed, childSize));
            
            if (progressListener != null) {
                completed += childSize;
                progressListener.setProgress(completed);
            }
        }
    }

    public SelectorGroup resolveQuery(ConfigPlugin plugin) {
        // Looks up a selector group by the plugin's key and, if none is found, retries with each
        // ancestor in turn; it returns null when no node up to the root has a group.
        SelectorGroup group = getApp().getSelector().getGroups().find(plugin.getKey());
        if ((group == null) && (plugin.getParentNode() != null)) {
            group = resolveQuery(plugin.getParentNode());
        }
        return group;
    }

    private void addCustomLinkRow(SearchDB db, CustomPluginLink link, OrderDefaultLink lnk, String path, SelectorGroup group) {
        ConfigPanel panel = link.getLinkPanel(lnk);
        addPanelRow(db, link, path, group, panel);
    }

    private void addGenericRow(SearchDB db, ConfigPlugin plugin, String path, SelectorGroup group) {
        feature.configure.panels.generic.ConfigNode panel = plugin.getPanel();
        addPanelRow(db, plugin, path, group, panel);
    }

    private void addPanelRow(SearchDB db, ConfigPlugin plugin, String path, SelectorGroup group, feature.configure.panels.generic.ConfigNode panel) {
        if (panel == null) {
            return;
        }

        // The panel is refreshed before its components are read. prepare and finish are called
        // only after the rows are recorded.
        panel.refresh();
        addComponentRow(db, plugin, path, group, (JComponent)panel);
        plugin.prepare();
        plugin.finish();
    }

    private void addComponentRow(SearchDB db, ConfigPlugin plugin, String path, SelectorGroup group, JComponent comp) {
        if (comp == null) {
            return;
        }
        
        // GenericPanel components are not traversed, so they add no component rows.
        if (comp instanceof GenericPanel) {
            return;
        }
        
        // The visitor walks the component tree and adds entries for it; any failure during the
        // walk is logged so the rest of the configuration tree still gets indexed.
        Traversal visitor = Traversals.create(new ComponentSearchVisitor(this, plugin, db, path, group), comp);
        try {
            visitor.run();
        } catch (Exception e) {
            Log.error(e);
        }
    }
    
    private void addComponentEntry(JComponent comp, String title, SearchDB db, ConfigPlugin plugin, String path, SelectorGroup group) {
        // The key built from the title is only used to reject empty titles; the stored key is then
        // replaced with the component's name.
        String search = SearchRecorderUtil.toSearchKey(title);
        String helpText = Log.plainText(title);
        if (helpText.toUpperCase().contains("DISPLAY TOOLBAR")) {
            return;
        }
        if (!Log.isNotEmpty(search)) {
            return;
        }
        search = SearchRecorderUtil.componentName((Component) comp);
        // The displayed path appends the title to the page path, such as "Orders" and "Price"
        // giving "Orders - Price", or uses the title alone when the path is empty.
        String ttlleftPath = path;
        if (Log.isNotEmpty(ttlleftPath)) {
            ttlleftPath += " - " + title;
        } else {
            ttlleftPath = title;
        }
        ArParent parent = new ArParent();
        addParentChain(comp, parent);
        
        // Later checks override earlier ones: a component inside both a LayoutPanel and an
        // OrderEntryPanel ends up with ORDER_ENTRY, and a SelectorComponent's own group beats
        // both.
        SelectorGroup queryGroup = group;
        if (SwingUtilities.getAncestorOfClass(LayoutPanel.class, comp) != null) {
            queryGroup = SelectorKind.LAYOUT;
        }
        if (SwingUtilities.getAncestorOfClass(OrderEntryPanel.class, comp) != null) {
            queryGroup = SelectorKind.ORDER_ENTRY;
        }
        if (comp instanceof SelectorComponent) {
            queryGroup = ((SelectorComponent)comp).getSelectorGroup();
        }
        
        addRow(db, SearchIconKind.CONFIG_OPTION, search, title, ttlleftPath, parent, plugin, queryGroup);
    }
    
    /**
     * Walks from the component up to the root, adding a "Tab" entry with the component title each
     * time a component sits directly in a JTabbedPane, innermost tab first.
     */
    private void addParentChain(Component comp, ArParent parent) {
        if (comp.getParent() instanceof JTabbedPane) {
            String value = SearchRecorderUtil.componentTitle(comp);
            parent.add(new Parent("Tab", value));
        }
        
        if (comp.getParent() != null) {
            addParentChain(comp.getParent(), parent);
        }
    }
    
    private boolean isSearchable(ConfigPlugin plugin, JComponent comp) {
        // Buttons are excluded, as are components inside toolbar layouts, inside a toolbar button
        // panel within a toolbar panel, on plugins for non-default layouts, or inside a
        // LayoutHolder.
        if (comp instanceof JButton) {
            return false;
        }

        if ((SwingUtilities.getAncestorOfClass(ToolbarLayout.class, comp) != null)
            || ((SwingUtilities.getAncestorOfClass(ToolbarPanel.class, comp) != null)
                && (SwingUtilities.getAncestorOfClass(ToolbarButtonPanel.class, comp) != null))) {
            return false;
        }
        
        if (((plugin instanceof LayoutPlugin) && (((LayoutPlugin)plugin).getLayoutKey() != jcolumn.LayoutType.DEFAULT))
            || ((plugin instanceof OtherLayoutsPlugin) && (((OtherLayoutsPlugin)plugin).getLayout().getKiInstance() != ColumnKind.DEFAULT))) {
            return false;
        }
        
        if (SwingUtilities.getAncestorOfClass(LayoutHolder.class, comp) != null) {
            return false;
        }
        
        return true;
    }

    private void addListEntries(JList list, SearchDB db, ConfigPlugin plugin, String path, SelectorGroup group) {
        ArParent parent = new ArParent();
        addParentChain(list, parent);
        
        ListModel model = list.getModel();
        // Each list item whose text passes SearchEntry.isValidText becomes its own row under the
        // fixed first level "List". All rows share the list's tab chain, and only a LayoutPanel
        // ancestor changes the group.
        for (int i = 0; i < model.getSize(); ++i) {
            String val = ListLocator.textOf(model.getElementAt(i));
            if (SearchEntry.isValidText(val)) {
                String listTtlPath = path;
                if (Log.isNotEmpty(listTtlPath)) {
                    listTtlPath += " - " + val;
                } else {
                    listTtlPath = val;
                }
                
                SelectorGroup queryGroup = group;
                if (SwingUtilities.getAncestorOfClass(LayoutPanel.class, list) != null) {
                    queryGroup = SelectorKind.LAYOUT;
                }

                addRow(db, SearchIconKind.CONFIG_OPTION, "List", val, listTtlPath, parent, plugin, queryGroup);
            }
        }
    }

    /**
     * These static package-level methods reach the private indexing methods, taking the loader as
     * an explicit argument.
     */
    static void bridgeAddGenericRow(ConfigSearchLoader loader, SearchDB db, ConfigPlugin plugin, String path, SelectorGroup group) {
        loader.addGenericRow(db, plugin, path, group);
    }

    static void bridgeAddCustomLinkRow(ConfigSearchLoader loader, SearchDB db, CustomPluginLink link, OrderDefaultLink lnk, String path, SelectorGroup group) {
        loader.addCustomLinkRow(db, link, lnk, path, group);
    }

    static boolean bridgeIsSearchable(ConfigSearchLoader loader, ConfigPlugin plugin, JComponent comp) {
        return loader.isSearchable(plugin, comp);
    }

    static void bridgeAddComponentEntry(ConfigSearchLoader loader, JComponent comp, String title, SearchDB db, ConfigPlugin plugin, String path,
            SelectorGroup group) {
        loader.addComponentEntry(comp, title, db, plugin, path, group);
    }

    static void bridgeAddListEntries(ConfigSearchLoader loader, JList list, SearchDB db, ConfigPlugin plugin, String path, SelectorGroup group) {
        loader.addListEntries(list, db, plugin, path, group);
    }
}
