/*
 * Boolean setting that reads and writes the use-restart-time choice in the app's order settings,
 * reached through the current() ConfigPanel.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigPanel;
import feature.configure.panels.generic.ConfigSetting;

/**
 * Boolean setting tied to the order "use restart time" mode.
 */
class RestartTimeToggle extends ConfigSetting {

 final OrderOptionsPanel owner;

 RestartTimeToggle(OrderOptionsPanel owner, String bundleKey) {
  super(bundleKey);
  this.owner = owner;
 }

 /** {@inheritDoc} */
 @Override
 protected Object getValue() {
  return (new Boolean(ConfigPanel.current().getApp().getOrderSettings().isUseRestartTime()));
 }

 /** {@inheritDoc} */
 @Override
 protected void setValue(Object value) {
  // A null value fails on unboxing, so callers must pass a Boolean.
  ConfigPanel.current().getApp().getOrderSettings().setUseRestartTime(((Boolean) value).booleanValue());
 }

}
