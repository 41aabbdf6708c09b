/*
 * Binds a check box row to the hedge-column flag of the analytics settings that
 * ConfigurationPanel.getAnalytics returns for the owner, boxing it as a Boolean for the editor.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigSetting;

/**
 * Analytics option: show the hedge column.
 */
class Option38Setting extends ConfigSetting {

    final ConfigurationPanel owner;

    Option38Setting(ConfigurationPanel owner, String key) {
        super(key);
        this.owner = owner;
    }

    @Override
    protected Object getValue() {
        return Boolean.valueOf(ConfigurationPanel.getAnalytics(owner).isHedgeColumn());
    }

    @Override
    protected void setValue(Object value) {
        // A non-Boolean value throws ClassCastException.
        ConfigurationPanel.getAnalytics(owner).setHedgeColumn(((Boolean) value).booleanValue());
    }
}
