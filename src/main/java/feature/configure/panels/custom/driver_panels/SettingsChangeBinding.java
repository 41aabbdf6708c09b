/*
 * Boolean setting for table grid lines in the app's UI settings, reached through the current()
 * ConfigPanel.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigPanel;
import feature.configure.panels.generic.ConfigSetting;
import belvalio.UISettings;

/**
 * Boolean setting bound to the table grid-line display flag.
 */
class SettingsChangeBinding extends ConfigSetting {

 final StyleSettingsPanel owner;
 final StyleOptionsPanel panel;

 SettingsChangeBinding(StyleOptionsPanel panel, String bundleKey, StyleSettingsPanel owner) {
  super(bundleKey);
  this.panel = panel;
  this.owner = owner;
 }

 /** {@inheritDoc} */
 @Override
 protected Object getValue() {
  return (new Boolean(ConfigPanel.current().getApp().getUISettings().isDisplayTableGridLines()));
 }

 /** {@inheritDoc} */
 @Override
 protected void setValue(Object value) {
  boolean enabled = (Boolean) value;
  UISettings settings = ConfigPanel.current().getApp().getUISettings();
  // When BuildFlags.DISABLED is false, an unchanged value returns early without calling the
  // setter; otherwise the settings are fetched again before the write. With the flag set, the
  // value is written every time.
  if (!BuildFlags.DISABLED) {
   if (settings.isDisplayTableGridLines() == enabled) return;
   settings = ConfigPanel.current().getApp().getUISettings();
  }
  settings.setDisplayTableGridLines(enabled);
 }

}
