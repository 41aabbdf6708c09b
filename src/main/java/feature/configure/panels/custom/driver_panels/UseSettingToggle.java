/*
 * Boolean setting for the use-setting flag on the current() ConfigPanel. OrderOptionsPanel casts
 * its component to JCheckBox to listen for changes.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigPanel;
import feature.configure.panels.generic.ConfigSetting;

/**
 * Boolean setting toggling the use-setting flag.
 */
class UseSettingToggle extends ConfigSetting {

 final OrderOptionsPanel owner;

 UseSettingToggle(OrderOptionsPanel owner, String bundleKey) {
  super(bundleKey);
  this.owner = owner;
 }

 /** {@inheritDoc} */
 @Override
 protected Object getValue() {
  return (new Boolean(ConfigPanel.current().isUseSetting()));
 }

 /** {@inheritDoc} */
 @Override
 protected void setValue(Object value) {
  // A null value throws on unboxing.
  ConfigPanel.current().setUseSetting(((Boolean) value).booleanValue());
 }

}
