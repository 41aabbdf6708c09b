package feature.configure.panels.custom.monitored_panels;

import feature.configure.panels.generic.ConfigPanel;

/**
 * The browser page of the general settings.
 */
public class BrowserPanel extends ConfigPanel {

    public BrowserPanel() {
        super();
    }
}
