/*
 * Binds a choice row, offered the given IACheckRiskCacheType values, to the risk cache type of the
 * owner's analytics settings, passing the chosen value through unchanged both ways.
 */
package feature.configure.panels.custom.driver_panels;

import belvalio.IACheckRiskCacheType;
import feature.configure.panels.generic.ConfigSetting;

/**
 * Analytics option: when the risk analytics use their cached portfolio.
 */
class RiskCacheSetting extends ConfigSetting {

    final ConfigurationPanel owner;

    RiskCacheSetting(ConfigurationPanel owner, String key, IACheckRiskCacheType[] options) {
        super(key, options);
        this.owner = owner;
    }

    @Override
    protected Object getValue() {
        return ConfigurationPanel.getAnalytics(owner).getCheckRiskCacheType();
    }

    @Override
    protected void setValue(Object value) {
        // Anything but an IACheckRiskCacheType fails the cast with ClassCastException.
        ConfigurationPanel.getAnalytics(owner).setCheckRiskCacheType((IACheckRiskCacheType) value);
    }
}
