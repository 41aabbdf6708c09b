/*
 * Boolean setting for the toggle setting on the current() ConfigPanel; the ToggleHost owner is
 * stored but unused here.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigPanel;
import feature.configure.panels.generic.ConfigSetting;

/**
 * Simple boolean setting bound to a toggle flag.
 */
class SettingToggle extends ConfigSetting {

 final ToggleHost owner;

 SettingToggle(ToggleHost owner, String bundleKey) {
  super(bundleKey);
  this.owner = owner;
 }

 /** {@inheritDoc} */
 @Override
 protected Object getValue() {
  return (new Boolean(ConfigPanel.current().isToggleSetting()));
 }

 /** {@inheritDoc} */
 @Override
 protected void setValue(Object value) {
  // The value is unboxed directly, so null throws.
  ConfigPanel.current().setToggleSetting(((Boolean) value).booleanValue());
 }

}
