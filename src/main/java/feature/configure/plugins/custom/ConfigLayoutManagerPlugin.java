/*
 * Lists each layout the client knows as a child node and keeps a LayoutSettingsHolder in step with
 * which layouts are shown. The constructor walks the client's layouts and obtains each per-layout
 * node. It then either adds the node as a child or marks that layout's position as excluded in the
 * holder; subclasses change this choice by overriding acceptsPanel. Later, setPanelEnabled updates
 * the holder and removes disabled nodes, cancel and dispose reach the holder before the base
 * class, and the RESTORE_LAYOUTS command runs the holder's restore task.
 */
package feature.configure.plugins.custom;

import feature.configure.ConfigCommandHandler;
import feature.configure.ConfigurationCommand;
import feature.configure.data_holders.layout.LayoutSettingsHolder;
import feature.configure.plugins.custom.panel.OtherLayoutsPlugin;
import feature.configure.plugins.generic.ConfigPlugin;
import feature.configure.plugins.generic.SettingsFilterNode;

import javax.swing.JTree;

import jclient.TablePageModel;
import jclient.TradingClient;

import jcolumn.ArLayout;
import jcolumn.Layout;
import jcolumn.LayoutType;

import jxmlable.DontObfuscate;

import trader.common.IconSet;
import trader.common.Icons;

/**
 * Generic layout configuration
 *
 */
public class ConfigLayoutManagerPlugin extends ConfigPlugin implements DontObfuscate, ConfigCommandHandler {

	/**
	 * Shared by all layout nodes; its included flags are indexed by a layout's position in the
	 * client's layout list.
	 */
	private final LayoutSettingsHolder m_layoutManager;

    @Override
    public IconSet getTreeStyle(JTree tree, boolean expanded) {
        return Icons.LAYOUT_ICON;
    }

    @Override
    public String getName() {
        return "OtherLayouts";
    }

    @Override
    public String getTabKey() {
        return LAYOUTS_TAB;
    }

    public boolean isRemovable() {
        return true;
    }

    public ConfigLayoutManagerPlugin(ConfigPlugin parent) {
        super(parent);

        ArLayout layouts = getClient().getLayouts();

        addChild(new SettingsFilterNode(this));
        // Created before the loop because updateLayoutPosition writes to it for rejected layouts.
        m_layoutManager = new LayoutSettingsHolder(this);

        ConfigLayoutPanel layoutPanel = new ConfigLayoutPanel(this, this);

        // iterate through all the layouts
        for (Layout layout : (Iterable<Layout>) layouts) {

            OtherLayoutsPlugin panel = OtherLayoutsPlugin.getOrCreate(this, layout);
            // Hidden layout types stay invisible, so the default acceptsPanel rejects them.
            if (LayoutType.isHidden(layout)) panel.setVisible(false);
            panel.reload();
            if (acceptsPanel(panel)) {
            	panel.setOwner(this);
                addChild(panel, false);
            } else {
            	// acceptsPanel has just returned false here, so the layout's slot is marked as not
            	// included.
            	updateLayoutPosition(panel, acceptsPanel(panel));
            }

        } // end of each layout loop

        // Added after the loop so it follows all the layout nodes.
        addChild(layoutPanel);

    } // end of method


    protected boolean acceptsPanel(OtherLayoutsPlugin panel) {
    	return panel.isVisible();
    }

    @Override
    public void cancel() {
        m_layoutManager.cancel();
        super.cancel();
    }


    private void updateLayoutPosition(OtherLayoutsPlugin panel, boolean include) {
    	int layoutIndex = TradingClient.getInstance().getLayouts().indexOf(panel.getLayout());
    	// A layout missing from the list gives -1 and leaves the holder unchanged.
    	if (layoutIndex >= 0) {
    		m_layoutManager.setIncluded(layoutIndex, include);
    	}
    }

    public void setPanelEnabled(OtherLayoutsPlugin panel, boolean enable) {
        updateLayoutPosition(panel, enable);
        if (!enable) removeChild(panel);
    }

    public void runCommand(ConfigurationCommand cmd) {
    	
    	Runnable run = createCommandRunnable(cmd);
    	
        if (run != null) run.run();
    }
    
    public Runnable createCommandRunnable(ConfigurationCommand cmd) {
    	Runnable run = null;
    	
        // Only RESTORE_LAYOUTS maps to a task; any other command yields null, which runCommand
        // ignores.
        switch (cmd) {
        case RESTORE_LAYOUTS: run = m_layoutManager.createRestoreTask(); break;
        }
    	return run;
    }
    

    public void applyLayout(TablePageModel model) {
        m_layoutManager.apply(model);
    }

    @Override
    protected void dispose() {
        m_layoutManager.dispose();
        super.dispose();
    }

    static LayoutSettingsHolder getLayoutManager(ConfigLayoutManagerPlugin plugin) {
        return plugin.m_layoutManager;
    }

}
