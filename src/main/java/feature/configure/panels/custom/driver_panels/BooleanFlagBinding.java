/*
 * Boolean setting that reads and writes the flag-enabled state on the ConfigPanel returned by
 * current(); the stored owner is not used by either method.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigPanel;
import feature.configure.panels.generic.ConfigSetting;

/**
 * Boolean binding tied to the flag indicator state.
 */
class BooleanFlagBinding extends ConfigSetting {

 final OptionsHost owner;

 BooleanFlagBinding(OptionsHost owner, String key) {
  super(key);
  this.owner = owner;
 }

 /** {@inheritDoc} */
 @Override
 protected Object getValue() {
  // Boxes the primitive because settings exchange values as Object.
  return (new Boolean(ConfigPanel.current().isFlagEnabled()));
 }

 /** {@inheritDoc} */
 @Override
 protected void setValue(Object object) {
  // The cast and unboxing require a non-null Boolean, or they throw.
  boolean enabled = ((Boolean) object).booleanValue();
  ConfigPanel.current().setFlagEnabled(enabled);
 }

}
