package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigPanel;

/**
 * The extra options section of the general settings.
 */
public class GeneralExtrasPanel extends ConfigPanel {

    public GeneralExtrasPanel() {
        super();
    }
}
