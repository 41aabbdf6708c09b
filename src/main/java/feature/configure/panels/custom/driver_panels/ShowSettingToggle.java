/*
 * Boolean setting that reads and writes the app-level show-setting flag through the current()
 * ConfigPanel. Panel and owner are stored but not used by getValue or setValue.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigPanel;
import feature.configure.panels.generic.ConfigSetting;

/**
 * Boolean setting toggling the show-settings mode.
 */
class ShowSettingToggle extends ConfigSetting {

 final StyleSettingsPanel owner;
 final StyleOptionsPanel panel;

 ShowSettingToggle(StyleOptionsPanel panel, String bundleKey, StyleSettingsPanel owner) {
  super(bundleKey);
  this.panel = panel;
  this.owner = owner;
 }

 /** {@inheritDoc} */
 @Override
 protected Object getValue() {
  return (new Boolean(ConfigPanel.current().getApp().isShowSetting()));
 }

 /** {@inheritDoc} */
 @Override
 protected void setValue(Object value) {
  // A null value fails on unboxing.
  ConfigPanel.current().getApp().setShowSetting(((Boolean) value).booleanValue());
 }

}
