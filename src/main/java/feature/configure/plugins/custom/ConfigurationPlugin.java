/*
 * Root of the main configuration branch; it builds its children on demand and keeps an index from
 * node names to tree paths. rebuild clears everything and then either stops, leaving no children,
 * or adds the API-only set or the full set of nodes according to client flags. It finally indexes
 * the new subtree, so getNodes reflects the last rebuild only.
 */
package feature.configure.plugins.custom;

import feature.configure.panels.generic.SettingsPanel;
import feature.configure.plugins.custom.panel.AutoExportPlugin;
import feature.configure.plugins.custom.panel.ApiPlugin;
import feature.configure.plugins.custom.panel.ClearingAccountsPlugin;
import feature.configure.plugins.custom.panel.ClearingProfilesPlugin;
import feature.configure.plugins.custom.panel.ConfigOrderPlugin;
import feature.configure.plugins.custom.panel.ESignalPlugin;
import feature.configure.plugins.custom.panel.GeneralSettingsPlugin;
import feature.configure.plugins.custom.panel.GiveUpsPlugin;
import feature.configure.plugins.custom.panel.HotkeysPlugin;
import feature.configure.plugins.custom.panel.LockAndExitPlugin;
import feature.configure.plugins.custom.panel.PreferencesPlugin;
import feature.configure.plugins.custom.panel.SmartRoutingPlugin;
import feature.configure.plugins.custom.panel.SoundManagerPlugin2;
import feature.configure.plugins.custom.panel.VolSettingsPlugin;
import feature.configure.plugins.custom.section.AdvancedConfigSection;
import feature.configure.plugins.custom.section.ConfigurationSection;
import feature.configure.plugins.custom.section.MultiAccountSection;
import feature.configure.plugins.custom.section.OtherSettingsSection;
import feature.configure.plugins.generic.ConfigPlugin;

import iserver.ServerSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConfigurationPlugin extends ConfigPlugin {

	/**
	 * Maps a node name to an ArrayList of tree paths, one for each indexed node with that name
	 * below this one.
	 */
	private HashMap nodesByName;

	@Override
	public String getName() {
		return "Configuration";
	}

	public ConfigurationPlugin(ConfigPlugin parent) {
		this(parent, false);
	}

    public ConfigurationPlugin(ConfigPlugin parent, boolean filter) {
        super(parent, filter);

        nodesByName = new HashMap();
        // A restricted server session gets no settings panel for this node.
        if (!ServerSession.getInstance().isRestricted()) {

            setPanel(new SettingsPanel());
        }
    }

    public void refreshWithoutPanels() {
        rebuild(true);
    }

    public void refreshWithPanels() {
        rebuild(false);
    }

    private void rebuild(boolean filterPanels) {
        // Clearing first lets a rebuild start from an empty subtree and an empty index.
        clearChildren(true);
        nodesByName.clear();

        // With filterPanels true the node is left empty and the index stays cleared, which is what
        // refreshWithoutPanels produces.
        if (filterPanels) return;

        // API-only clients get just the API node, plus the custom plugin link and smart routing
        // when routing is enabled.
        if (getClient().isApiOnly()) {

            addChild(new ApiPlugin(this));

            if (getClient().isRoutingEnabled()) {

                addChild(new CustomPluginLink(this));
                addChild(new SmartRoutingPlugin(this));
            }

        } else {

            addChild(new ApiPlugin(this));

            //--The sub Autoexport Node--//
                AutoExportPlugin autoExport = new AutoExportPlugin(this);
                // The export column node is attached under the auto export node, not under this
                // one, so it reaches the index only through the recursive walk.
                addChild(autoExport);
                // the columns of the exported trades
                autoExport.addChild(new ExecTableColumnPlugin(autoExport, "Configure_Columns",
                        getClient().getSettings().getSystem().getExecAutoExportColumnMgr()));

              addChild(new ESignalPlugin(this));

            addChild(new GeneralSettingsPlugin(this));
            addChild(new HotkeysPlugin(this));
            addChild(new LockAndExitPlugin(this));
            addChild(new MessagesPlugin(this));
            addChild(new PreferencesPlugin(this));
            addChild(new SmartRoutingPlugin(this));
            addChild(new SoundManagerPlugin2(this));
           addChild(new VolSettingsPlugin(this));
            addChild(new ConfigurationSection(this));

            addChild(new TradingToolsPlugin(this));

            if (getClient().isAdvancedConfigEnabled()) {
              addChild(new AdvancedConfigSection(this));
            }

            addChild(new InformationToolsPlugin(this));

            addChild(new OtherSettingsSection(this));

            //--The sub ConfigOrder node--//
                addChild(new ConfigOrderPlugin(this));

            addChild(new CustomPluginLink(this));
            // Give-ups and clearing profiles appear together behind one flag; clearing accounts
            // have their own flag.
            if (getClient().isGiveUpEnabled()) {
                //--The sub give up node--//
                addChild(new GiveUpsPlugin(this));
                addChild(new ClearingProfilesPlugin(this));
            }

            if (getClient().isClearingAccountsEnabled()) {
                addChild(new ClearingAccountsPlugin(this));
            }

            // The account window branch is added when the client has either an account window or a
            // portfolio window.
            if (getClient().hasAccountWindow() || getClient().hasPortfolioWindow()) {
                addChild(new AccountWindowPlugin(this));
            }

            if (getClient().isMultiAccount()) {
                addChild(new MultiAccountSection(this));
            }
        }

        // Runs only after all children are added; nothing is indexed when filterPanels returned
        // early.
        indexNodes(this);
    }

    private void indexNodes(ConfigPlugin plugin) {
        // Depth-first walk that descends only into non-leaf children. A name seen twice collects
        // one path per occurrence, appended in visit order.
        for (Object aPlugin : plugin) {
            ConfigPlugin child = (ConfigPlugin) aPlugin;
            ArrayList nodes = (ArrayList) nodesByName.get(child.getName());
            if (nodes == null) {
                nodes = new ArrayList();
                nodesByName.put(child.getName(), nodes);
            }
            nodes.add(child.getTreePath());
            if (!child.isLeaf()) {
                indexNodes(child);
            }
        }
    }

    /**
     * Returns null for a name never indexed, including after refreshWithoutPanels.
     */
    public List getNodes(String name) {
        return (List) nodesByName.get(name);
    }

}
