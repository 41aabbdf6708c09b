/*
 * Binds a ConfigSetting key to the enabled flag of the API settings. It reads and writes that flag
 * through the static ApiSettingsPanel.getApiSettings.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigSetting;

/**
 * API option: socket clients may connect.
 */
class ApiProperty0Toggle extends ConfigSetting {

    final ApiSettingsPanel owner;

    ApiProperty0Toggle(ApiSettingsPanel owner, String key) {
        super(key);
        this.owner = owner;
    }

    @Override
    protected Object getValue() {
        return Boolean.valueOf(ApiSettingsPanel.getApiSettings().isEnabled());
    }

    @Override
    protected void setValue(Object value) {
        // The value must be a non-null Boolean, or the cast or unboxing throws.
        ApiSettingsPanel.getApiSettings().setEnabled(((Boolean) value).booleanValue());
    }
}
