/*
 * Binds a ConfigSetting key to the large-size flag of the API settings. It reads and writes that
 * flag through the static ApiSettingsPanel.getApiSettings.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigSetting;

/**
 * API option: large orders use the large-size strategy.
 */
class LargeSizeSetting extends ConfigSetting {

    final ApiSettingsPanel owner;

    LargeSizeSetting(ApiSettingsPanel owner, String key) {
        super(key);
        this.owner = owner;
    }

    @Override
    protected Object getValue() {
        return Boolean.valueOf(ApiSettingsPanel.getApiSettings().isLargeSize());
    }

    @Override
    protected void setValue(Object value) {
        // The value must be a non-null Boolean, or the cast or unboxing throws.
        ApiSettingsPanel.getApiSettings().setLargeSize(((Boolean) value).booleanValue());
    }
}
