/*
 * Boolean setting for the style flag on the current() ConfigPanel. It stores both the options
 * panel and the settings panel it belongs to, but neither method uses them.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigPanel;
import feature.configure.panels.generic.ConfigSetting;

/**
 * Bindable boolean backed by the style flag.
 */
class FlagBinding extends ConfigSetting {

 /** owning settings panel. */
 final StyleSettingsPanel owner;
 /** owning panel. */
 final StyleOptionsPanel panel;

 FlagBinding(StyleOptionsPanel panel, String label, StyleSettingsPanel parent) {
  super(label);
  this.panel = panel;
  this.owner = parent;
 }

 /** {@inheritDoc} */
 @Override
 protected Object getValue() {
  // Boxes the flag as a Boolean for the Object-typed setting methods.
  return (new Boolean(ConfigPanel.current().isStyleFlag()));
 }

 /** {@inheritDoc} */
 @Override
 protected void setValue(Object value) {
  // A null or non-Boolean value fails at the cast.
  ConfigPanel.current().setStyleFlag(((Boolean) value).booleanValue());
 }

}
