package feature.configure.panels.custom;

import feature.configure.panels.custom.driver_panels.OrderOptionsPanel;
import feature.configure.panels.generic.ConfigPanel;

/**
 * The order settings page: the order options.
 */
public class ConfigOrderPanel extends ConfigPanel {

    public ConfigOrderPanel() {
        super();
        addSection(new OrderOptionsPanel());
    }
}
