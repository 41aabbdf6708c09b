package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigPanel;
import feature.configure.panels.generic.OptionPanel;

/**
 * The settings-storage options: keep the settings on the server, and queue configuration changes.
 */
public class ConfigHostPanel extends OptionPanel {

    public ConfigHostPanel() {
        super();
        addSetting(new ConfigUploadToggle(this, "Store_settings_on_server"));
        addSetting(new ConfirmToggleSetting(this, "Queue_configuration_changes"));
    }

    /** The page the options read the client from. */
    static ConfigPanel getHost(ConfigHostPanel panel) {
        return panel;
    }
}
