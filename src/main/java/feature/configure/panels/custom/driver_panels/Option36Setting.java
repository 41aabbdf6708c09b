/*
 * Binds a check box row to the analytics cloned-real-portfolio flag, which is stored as an int: it
 * reads as ticked when nonzero and is written back as 1 or 0.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigSetting;

/**
 * Analytics option: use the copied real portfolio.
 */
class Option36Setting extends ConfigSetting {

    final ConfigurationPanel owner;

    Option36Setting(ConfigurationPanel owner, String key) {
        super(key);
        this.owner = owner;
    }

    @Override
    protected Object getValue() {
        // Any nonzero value, e.g. 2, reads as ticked; saving then stores it as 1.
        return Boolean.valueOf(ConfigurationPanel.getAnalytics(owner).getClonedRealPf() != 0);
    }

    @Override
    protected void setValue(Object value) {
        ConfigurationPanel.getAnalytics(owner).setClonedRealPf(((Boolean) value).booleanValue() ? 1 : 0);
    }
}
