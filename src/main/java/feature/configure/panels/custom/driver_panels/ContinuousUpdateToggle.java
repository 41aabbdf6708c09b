/*
 * Binds a ConfigSetting key to the continuous-update flag of the API settings. It reads and writes
 * that flag through the static ApiSettingsPanel.getApiSettings.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigSetting;

/**
 * API option: keep sending account updates continuously.
 */
class ContinuousUpdateToggle extends ConfigSetting {

    final ApiSettingsPanel owner;

    ContinuousUpdateToggle(ApiSettingsPanel owner, String key) {
        super(key);
        this.owner = owner;
    }

    @Override
    protected Object getValue() {
        return Boolean.valueOf(ApiSettingsPanel.getApiSettings().isContinuousUpdate());
    }

    @Override
    protected void setValue(Object value) {
        // The value must be a non-null Boolean, or the cast or unboxing throws.
        ApiSettingsPanel.getApiSettings().setContinuousUpdate(((Boolean) value).booleanValue());
    }
}
