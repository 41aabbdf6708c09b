/*
 * Binds a ConfigSetting key to the bypass-bond-warning flag of the API settings. It reads and
 * writes that flag through the static ApiSettingsPanel.getApiSettings.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigSetting;

/**
 * API option: API bond orders skip the bond warning.
 */
class BypassBondWarningToggle extends ConfigSetting {

    final ApiSettingsPanel owner;

    BypassBondWarningToggle(ApiSettingsPanel owner, String key) {
        super(key);
        this.owner = owner;
    }

    @Override
    protected Object getValue() {
        return Boolean.valueOf(ApiSettingsPanel.getApiSettings().isBypassBondWarning());
    }

    @Override
    protected void setValue(Object value) {
        // The value must be a non-null Boolean, or the cast or unboxing throws.
        ApiSettingsPanel.getApiSettings().setBypassBondWarning(((Boolean) value).booleanValue());
    }
}
