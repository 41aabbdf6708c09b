package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.OptionPanel;

/**
 * A page with one plain toggle option.
 */
public class ToggleHost extends OptionPanel {

    public ToggleHost(String key) {
        super();
        addSetting(new SettingToggle(this, key));
    }
}
