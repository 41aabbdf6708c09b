/*
 * Binds a check box row to the enabled flag of the owner's analytics settings, looked up again
 * through ConfigurationPanel.getAnalytics on every read and write.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigSetting;

/**
 * Analytics option: risk analytics are on.
 */
class Option40Setting extends ConfigSetting {

    final ConfigurationPanel owner;

    Option40Setting(ConfigurationPanel owner, String key) {
        super(key);
        this.owner = owner;
    }

    @Override
    protected Object getValue() {
        return Boolean.valueOf(ConfigurationPanel.getAnalytics(owner).isEnabled());
    }

    @Override
    protected void setValue(Object value) {
        // A null value throws NullPointerException when unboxed.
        ConfigurationPanel.getAnalytics(owner).setEnabled(((Boolean) value).booleanValue());
    }
}
