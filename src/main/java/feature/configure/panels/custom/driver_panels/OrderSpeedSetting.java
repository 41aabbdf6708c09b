/*
 * Binds a check box row to the order-speed flag of the API settings, reached through the static
 * ApiSettingsPanel.getApiSettings() on each read and write.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigSetting;

/**
 * API option: route API orders for speed.
 */
class OrderSpeedSetting extends ConfigSetting {

    final ApiSettingsPanel owner;

    OrderSpeedSetting(ApiSettingsPanel owner, String key) {
        super(key);
        this.owner = owner;
    }

    @Override
    protected Object getValue() {
        return Boolean.valueOf(ApiSettingsPanel.getApiSettings().isOrderSpeed());
    }

    @Override
    protected void setValue(Object value) {
        // A null value throws NullPointerException when unboxed.
        ApiSettingsPanel.getApiSettings().setOrderSpeed(((Boolean) value).booleanValue());
    }
}
