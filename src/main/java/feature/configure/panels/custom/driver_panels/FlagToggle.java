/*
 * Boolean setting that maps the flag-check option of the current() ConfigPanel to a control; the
 * OptionsHost owner is kept but unused in these methods.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigPanel;
import feature.configure.panels.generic.ConfigSetting;

/**
 * Boolean setting bound to the flag-check option.
 */
class FlagToggle extends ConfigSetting {

 final OptionsHost owner;

 FlagToggle(OptionsHost owner, String bundleKey) {
  super(bundleKey);
  this.owner = owner;
 }

 /** {@inheritDoc} */
 @Override
 protected Object getValue() {
  return (new Boolean(ConfigPanel.current().isFlagCheck()));
 }

 /** {@inheritDoc} */
 @Override
 protected void setValue(Object value) {
  // Unboxing requires a non-null Boolean.
  boolean enabled = ((Boolean) value).booleanValue();
  ConfigPanel.current().setFlagCheck(enabled);
 }

}
