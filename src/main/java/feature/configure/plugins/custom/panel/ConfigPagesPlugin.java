/*
 * Represents one client page in the configuration tree, labelled with that page's title. The
 * constructor looks up the page by index. getPanel later creates a configurator action keyed by
 * this plugin and a ConfigPagesPanel for the page, and reload clears the initialized flag so the
 * next getPanel call rebuilds both. After state is applied, the label is refreshed from the page
 * title. Commands are mapped through CommandSwitchMap to a runnable from the panel and handed to
 * Log.execute.
 */
package feature.configure.plugins.custom.panel;

import feature.configure.CommandHandler;
import feature.configure.ConfigurationCommand;
import feature.configure.ConfigurationException;
import feature.configure.panels.custom.ConfigPagesPanel;
import feature.configure.panels.generic.ConfigNode;
import feature.configure.plugins.generic.ConfigPlugin;

import javax.swing.Action;

import jclient.TablePageModel;

import jutils.Log;

public class ConfigPagesPlugin extends ConfigPlugin implements CommandHandler {
    public ConfigPagesPlugin(ConfigPlugin parent, int pageIndex) {
        // The page is looked up twice because the super call must come first, before pageItem can
        // be assigned.
        super(parent, getClient().getPages().getPage(pageIndex).getTitle());

        pageItem = getClient().getPages().getPage(pageIndex);
        this.pageIndex = pageIndex;
        setLabel(pageItem.getTitle());
    }

    @Override
    public String getName() {
        return "ConfigPages";
    }

    @Override
    public ConfigNode getPanel() {
        if (!OtherLayoutsPlugin.guard && !isInitialized()) {
            action = getClient().getConfigurator().createAction(
                    new PageConfigKey(this));
            pagePanel = new ConfigPagesPanel(
                    getClient(), action, pageIndex);

            setPanel(pagePanel);
            setInitialized(true);
        }
        return super.getPanel();
    }

    @Override
    public void reload() {
        setInitialized(false);
    }

    @Override
    public void applyState(boolean checkPoint) throws ConfigurationException {
        super.applyState(checkPoint);

        // Re-reading the title after applyState lets a renamed page show its new label.
        // nodeChanged tells the tree model to redraw this node.
        setLabel(pageItem.getTitle());
        getClient().getConfigurator().getView().getTree().getNodeModel().nodeChanged(this);
    }

    public void runCommand(ConfigurationCommand cmd) {
        Runnable runnable = getCommandRunnable(cmd);

        if (OtherLayoutsPlugin.guard || runnable != null)
             Log.execute(runnable);
    }

	public Runnable getCommandRunnable(ConfigurationCommand cmd) {
    	Runnable runnable = null;
        // Only a command whose mapped value is 1 yields a runnable; every other command leaves it
        // null. This path uses pagePanel, which only getPanel creates, so getPanel must have run
        // first.
        switch (CommandSwitchMap.clientOf[cmd.ordinal()]) {
        case 1:
            runnable = pagePanel.createRunnable();
            if (OtherLayoutsPlugin.guard)
                runnable = null;
        }
        return runnable;
	}

    private final TablePageModel pageItem;
    private Action action;
    private final int pageIndex;
    private ConfigPagesPanel pagePanel;
}
