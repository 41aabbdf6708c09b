/*
 * Binds a check box row to the prefer-speed flag of the API settings, reached through the static
 * ApiSettingsPanel.getApiSettings(); the strategy string is kept on the instance.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigSetting;

/**
 * API option: orders with the stored large-size strategy prefer speed over price.
 */
class PreferSpeedSetting extends ConfigSetting {

    final ApiSettingsPanel owner;
    final String strategy;

    PreferSpeedSetting(ApiSettingsPanel owner, String key, String strategy) {
        super(key);
        this.owner = owner;
        this.strategy = strategy;
    }

    @Override
    protected Object getValue() {
        return Boolean.valueOf(ApiSettingsPanel.getApiSettings().isPreferSpeed());
    }

    @Override
    protected void setValue(Object value) {
        // The cast expects a Boolean from the editor; anything else throws ClassCastException.
        ApiSettingsPanel.getApiSettings().setPreferSpeed(((Boolean) value).booleanValue());
    }
}
