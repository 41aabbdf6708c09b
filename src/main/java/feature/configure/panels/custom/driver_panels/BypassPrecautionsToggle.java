/*
 * Binds a ConfigSetting key to the bypass-order-precautions flag of the API settings. It reads and
 * writes that flag through the static ApiSettingsPanel.getApiSettings.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigSetting;

/**
 * API option: API orders skip the order precaution checks.
 */
class BypassPrecautionsToggle extends ConfigSetting {

    final ApiSettingsPanel owner;

    BypassPrecautionsToggle(ApiSettingsPanel owner, String key) {
        super(key);
        this.owner = owner;
    }

    @Override
    protected Object getValue() {
        return Boolean.valueOf(ApiSettingsPanel.getApiSettings().isBypassOrderPrecautions());
    }

    @Override
    protected void setValue(Object value) {
        // The value must be a non-null Boolean, or the cast or unboxing throws.
        ApiSettingsPanel.getApiSettings().setBypassOrderPrecautions(((Boolean) value).booleanValue());
    }
}
