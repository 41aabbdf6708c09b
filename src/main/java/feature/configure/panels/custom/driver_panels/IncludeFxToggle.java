/*
 * Binds a ConfigSetting key to the include-FX-positions flag of the API settings. It reads and
 * writes that flag through the static ApiSettingsPanel.getApiSettings.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigSetting;

/**
 * API option: include FX positions in the portfolio sent to clients.
 */
class IncludeFxToggle extends ConfigSetting {

    final ApiSettingsPanel owner;

    IncludeFxToggle(ApiSettingsPanel owner, String key) {
        super(key);
        this.owner = owner;
    }

    @Override
    protected Object getValue() {
        return Boolean.valueOf(ApiSettingsPanel.getApiSettings().isIncludeFxPositions());
    }

    @Override
    protected void setValue(Object value) {
        // The value must be a non-null Boolean, or the cast or unboxing throws.
        ApiSettingsPanel.getApiSettings().setIncludeFxPositions(((Boolean) value).booleanValue());
    }
}
