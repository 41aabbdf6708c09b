/*
 * Boolean setting for sorting tables on header click, stored in the app's UI settings and reached
 * from the current() ConfigPanel.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigPanel;
import feature.configure.panels.generic.ConfigSetting;

/**
 * Boolean setting bound to the click-to-sort table behaviour.
 */
class ToggleCheckBinding extends ConfigSetting {

 final OptionsHost owner;

 ToggleCheckBinding(OptionsHost owner, String bundleKey) {
  super(bundleKey);
  this.owner = owner;
 }

 /** {@inheritDoc} */
 @Override
 protected Object getValue() {
  return (new Boolean(ConfigPanel.current().getApp().getUISettings().isSortTablesOnHeaderClick()));
 }

 /** {@inheritDoc} */
 @Override
 protected void setValue(Object value) {
  // Unboxing requires a non-null Boolean.
  boolean enabled = ((Boolean) value).booleanValue();
  ConfigPanel.current().getApp().getUISettings().setSortTablesOnHeaderClick(enabled);
 }

}
