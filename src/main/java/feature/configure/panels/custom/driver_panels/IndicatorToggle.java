/*
 * Boolean setting for the indicator option on the current() ConfigPanel, which also drives the
 * enabled state of the panel's indicatorHolder.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigPanel;
import feature.configure.panels.generic.ConfigSetting;

/**
 * Boolean setting controlling whether the indicator is shown.
 */
class IndicatorToggle extends ConfigSetting {

 final OptionsHost owner;

 IndicatorToggle(OptionsHost owner, String key) {
  super(key);
  this.owner = owner;
 }

 /** {@inheritDoc} */
 @Override
 protected Object getValue() {
  return (new Boolean(ConfigPanel.current().isIndicator()));
 }

 /** {@inheritDoc} */
 @Override
 protected void setValue(Object object) {
  boolean enabled = ((Boolean) object).booleanValue();
  ConfigPanel.current().setIndicator(enabled);
  // Each write also sets indicatorHolder's enabled state to the same value, so the holder follows
  // the stored option.
  ConfigPanel.current().indicatorHolder.setEnabled(enabled);
 }

}
