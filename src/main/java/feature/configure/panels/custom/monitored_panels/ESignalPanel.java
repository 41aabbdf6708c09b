/*
 * An empty settings page that only holds the data-feed plugin it was built with.
 */
package feature.configure.panels.custom.monitored_panels;

import feature.configure.panels.generic.ConfigPanel;
import feature.configure.plugins.custom.panel.ESignalPlugin;

/**
 * The page of the third-party data-feed link.
 */
public class ESignalPanel extends ConfigPanel {

    final ESignalPlugin plugin;

    public ESignalPanel(ESignalPlugin plugin) {
        super();
        this.plugin = plugin;
    }
}
