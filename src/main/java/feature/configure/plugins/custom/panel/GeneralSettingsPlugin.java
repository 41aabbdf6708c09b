/*
 * Builds the general settings page as a vertical stack of sections divided by separators. The
 * general and browser sections are always present, followed by a messages section only when
 * error-message entries exist and a URL settings section only when URL utilities are enabled. Misc
 * and extras sections always close the stack. The page is assembled once, on the first getPanel
 * call while guard is false, and reused afterwards.
 */
package feature.configure.plugins.custom.panel;

import feature.configure.panels.custom.driver_panels.GeneralExtrasPanel;
import feature.configure.panels.custom.driver_panels.GeneralPanel;
import feature.configure.panels.custom.monitored_panels.BrowserPanel;
import feature.configure.panels.custom.monitored_panels.MessagesPanel;
import feature.configure.panels.custom.monitored_panels.MiscSettingsPanel;
import feature.configure.panels.custom.monitored_panels.UrlSettingsPanel;
import feature.configure.panels.generic.ConfigNode;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.plugins.generic.ConfigPlugin;
import feature.configure.language.ErrorMessagesLoader;
import trader.common.ComponentFactory;
import trader.common.url.UrlUtils;

import javax.swing.Box;
import javax.swing.BoxLayout;

public class GeneralSettingsPlugin extends ConfigPlugin {

    public GeneralSettingsPlugin(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return "GeneralSettings";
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
        ConfigPanel browserPanel = new BrowserPanel();
        ConfigPanel generalPanel = new GeneralPanel();

        generalPanel
                .setBorder(ComponentFactory.createLocalizedBorder("General_Border"));
        browserPanel.setBorder(
                ComponentFactory.createLocalizedBorder("Browser_Border"));

        ConfigPanel panel = new ConfigPanel();

        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        panel.addSection(generalPanel);

        panel.add(ComponentFactory.createSeparator());
        panel.addSection(browserPanel);

        // i first holds the number of error-message entries. Inside the guarded block it is reused
        // as a 0/1 flag for whether URL utilities are enabled, so the URL check below reads that
        // flag, not the count. Example: 3 entries with URL disabled gives a messages section but
        // no URL section.
        int i = ErrorMessagesLoader.getEntries().length;
        if (!OtherLayoutsPlugin.guard) {
			if (i > 0) {
				panel.add(ComponentFactory.createSeparator());
				panel.addSection(new MessagesPanel());
			}

			i = UrlUtils.getInstance().isEnabled() ? 1 : 0;
        }
        if (i != 0) {
            panel.add(ComponentFactory.createSeparator());
            panel.addSection(new UrlSettingsPanel());
        }
        panel.add(ComponentFactory.createSeparator());
        panel.addSection(new MiscSettingsPanel());
        panel.add(ComponentFactory.createSeparator());

        panel.addSection(new GeneralExtrasPanel());

        // Glue absorbs spare vertical space so the sections keep their preferred heights at the
        // top.
        panel.add(Box.createVerticalGlue());
        return panel;
    }
}
