/*
 * Binds a ConfigSetting key to the open-order download flag of the API settings. It reads and
 * writes that flag through the static ApiSettingsPanel.getApiSettings.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigSetting;

/**
 * API option: send the open orders when a client connects.
 */
class ApiProperty2Toggle extends ConfigSetting {

    final ApiSettingsPanel owner;

    ApiProperty2Toggle(ApiSettingsPanel owner, String key) {
        super(key);
        this.owner = owner;
    }

    @Override
    protected Object getValue() {
        return Boolean.valueOf(ApiSettingsPanel.getApiSettings().isAutoOpenOrdDownload());
    }

    @Override
    protected void setValue(Object value) {
        // The value must be a non-null Boolean, or the cast or unboxing throws.
        ApiSettingsPanel.getApiSettings().setAutoOpenOrdDownload(((Boolean) value).booleanValue());
    }
}
