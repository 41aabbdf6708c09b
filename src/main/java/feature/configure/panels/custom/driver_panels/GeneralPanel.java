package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigPanel;

/**
 * The general page of the general settings.
 */
public class GeneralPanel extends ConfigPanel {

    public GeneralPanel() {
        super();
    }
}
