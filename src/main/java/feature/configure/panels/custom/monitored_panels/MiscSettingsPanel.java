package feature.configure.panels.custom.monitored_panels;

import feature.configure.panels.generic.ConfigPanel;

/**
 * The miscellaneous section of the general settings.
 */
public class MiscSettingsPanel extends ConfigPanel {

    public MiscSettingsPanel() {
        super();
    }
}
