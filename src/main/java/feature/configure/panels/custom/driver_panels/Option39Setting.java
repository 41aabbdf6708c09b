/*
 * Binds a check box row to the download-global-risk flag of the owner's analytics settings, boxing
 * the boolean on read and unboxing it on write.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigSetting;

/**
 * Analytics option: download the global risk.
 */
class Option39Setting extends ConfigSetting {

    final ConfigurationPanel owner;

    Option39Setting(ConfigurationPanel owner, String key) {
        super(key);
        this.owner = owner;
    }

    @Override
    protected Object getValue() {
        return Boolean.valueOf(ConfigurationPanel.getAnalytics(owner).isDownloadGlobalRisk());
    }

    @Override
    protected void setValue(Object value) {
        // A null value throws NullPointerException when unboxed.
        ConfigurationPanel.getAnalytics(owner).setDownloadGlobalRisk(((Boolean) value).booleanValue());
    }
}
