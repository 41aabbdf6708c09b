package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigPanel;

/**
 * The volatility section of the volatility and analytics page.
 */
public class VolatilitySectionPanel extends ConfigPanel {

    public VolatilitySectionPanel() {
        super();
    }
}
