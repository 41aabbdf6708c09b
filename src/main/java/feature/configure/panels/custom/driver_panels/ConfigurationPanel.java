/*
 * Builds the general configuration panel. Three property settings are always added; the rest are
 * added only when BuildFlags.DISABLED is false.
 */
package feature.configure.panels.custom.driver_panels;

import belvalio.AnalyticsSettings;
import belvalio.IACheckRiskCacheType;
import feature.configure.panels.generic.ConfigSetting;
import feature.configure.panels.generic.OptionPanel;

/**
 * The panel for the general configuration options.
 */
public class ConfigurationPanel extends OptionPanel {

 private AnalyticsSettings getAnalytics() {
  return current().getApp().getAnalytics();
 }

 public ConfigurationPanel() {
  addSetting(new Option38Setting(this, "Configuration_Property38"));
  addSetting(new Option39Setting(this, "Configuration_Property39"));
  addSetting(new Option40Setting(this, "Configuration_Property40"));
  // Returning here leaves the panel with only the three rows above.
  if (BuildFlags.DISABLED) return;
  // Property36 is offered only when the host has no risk cache.
  if (!current().hasRiskCache()) {
   addSetting(new Option36Setting(this, "Configuration_Property36"));
  }
  // The risk cache row offers three choices in this order: ALWAYS, AUTO_OFF, NEVER.
  ConfigSetting riskCacheSetting = new RiskCacheSetting( //
    this, trader.common.tag.TagLabels.RISK_CACHE.getKey(), new IACheckRiskCacheType[] { //
    IACheckRiskCacheType.ALWAYS, IACheckRiskCacheType.AUTO_OFF, IACheckRiskCacheType.NEVER });
  addSetting(riskCacheSetting);
 }

 /** @see ConfigurationPanel#getAnalytics() */
 static AnalyticsSettings getAnalytics(ConfigurationPanel panel) {
  // Static bridge that lets other classes in this package read a given panel's analytics settings
  // through its private getter.
  return panel.getAnalytics();
 }

}
