package feature.configure.panels.custom.monitored_panels;

import feature.configure.panels.generic.ConfigPanel;

/**
 * The links section of the general settings.
 */
public class UrlSettingsPanel extends ConfigPanel {

    public UrlSettingsPanel() {
        super();
    }
}
