/*
 * Choice setting over the given options array; its value is the row brightness level in the app's
 * UI settings.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigPanel;
import feature.configure.panels.generic.ConfigSetting;

/**
 * Integer choice bound to row brightness level.
 */
class IntegerChoiceBinding extends ConfigSetting {

 final StyleSettingsPanel owner;
 final StyleOptionsPanel panel;

 IntegerChoiceBinding(StyleOptionsPanel panel, String key, Object[] options, StyleSettingsPanel owner) {
  super(key, options);
  this.panel = panel;
  this.owner = owner;
 }

 /** {@inheritDoc} */
 @Override
 protected Object getValue() {
  // Returns the level boxed as an Integer so it can match one of the options.
  return (new Integer(ConfigPanel.current().getApp().getUISettings().getRowBrightnessLevel()));
 }

 /** {@inheritDoc} */
 @Override
 protected void setValue(Object value) {
  // The cast means any chosen option must be a non-null Integer, or the write throws.
  ConfigPanel.current().getApp().getUISettings().setRowBrightnessLevel(((Integer) value).intValue());
 }

}
