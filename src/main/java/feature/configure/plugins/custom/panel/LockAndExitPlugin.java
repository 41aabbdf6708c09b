/*
 * Builds the lock and exit settings page from three sections: lock, exit options and auto-logoff
 * timer. Each section gets a border, and LayoutBuilder places all three in one panel. The lock
 * section's border title is formatted with the session's user name. The page is built once, on the
 * first getPanel call while guard is false.
 */
package feature.configure.plugins.custom.panel;

import feature.configure.panels.custom.driver_panels.ExitOptionsPanel;
import feature.configure.panels.custom.monitored_panels.AutoLogoffPanel;
import feature.configure.panels.custom.monitored_panels.LockPanel;
import feature.configure.panels.generic.ConfigNode;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.plugins.generic.ConfigPlugin;

import java.awt.Component;
import java.awt.Insets;

import ji18n.Language;
import obtator.veldaren.plaf.LayoutBuilder;
import trader.common.ComponentFactory;

public class LockAndExitPlugin extends ConfigPlugin {
    public LockAndExitPlugin(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public int getPriority() {
        return 125;
    }

    @Override
    public String getName() {
        return "Lock_and_Exit";
    }

    @Override
    public ConfigNode getPanel() {
        if (!OtherLayoutsPlugin.guard && !isInitialized()) {
            setPanel(createPanel());
            setInitialized(true);
        }
        return super.getPanel();
    }

    private ConfigPanel createPanel() {
        ConfigPanel lockPanel = new LockPanel();
        ConfigPanel exitPanel = new ExitOptionsPanel(getClient());
        ConfigPanel logoffPanel = new AutoLogoffPanel();

        // Language.format fills the Lock_Name pattern with the user name from the current session,
        // so the border names the logged-in user.
        lockPanel.setBorder(
                ComponentFactory.createBorder(Language.format("Lock_Name",
                        new String[] { getClient().getSession().getUserName() })));
        exitPanel.setBorder(
                ComponentFactory.createLocalizedBorder("Exit_Options"));
        logoffPanel.setBorder(
                ComponentFactory.createLocalizedBorder("Auto_Logoff_Timer"));

        ConfigPanel panel = new ConfigPanel();
        // Zero insets keep the sections flush with the panel edges.
        LayoutBuilder layout = LayoutBuilder.create(
                panel, 17, 2, new Insets(0, 0, 0, 0));

        // The explicit Component casts fix which add overload is chosen at compile time.
        layout.add((Component) lockPanel);
        layout.add((Component) exitPanel);
        layout.add((Component) logoffPanel);
        // finish follows the three add calls, completing the layout in the order lock, exit,
        // logoff.
        layout.finish();

        return panel;
    }
}
