/*
 * Boolean setting for the highlight-high-low flag in the app's UI settings; the
 * TickerRowOptionsPanel owner is kept but unused.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigPanel;
import feature.configure.panels.generic.ConfigSetting;

/**
 * Boolean bound to the high/low colour highlighting toggle.
 */
class StyleBinding extends ConfigSetting {

 final TickerRowOptionsPanel owner;

 StyleBinding(TickerRowOptionsPanel owner, String bundleKey) {
  super(bundleKey);
  this.owner = owner;
 }

 /** {@inheritDoc} */
 @Override
 protected Object getValue() {
  return (new Boolean(ConfigPanel.current().getApp().getUISettings().isHighlightHighLow()));
 }

 /** {@inheritDoc} */
 @Override
 protected void setValue(Object value) {
  // Unboxing requires a non-null Boolean.
  boolean enabled = ((Boolean) value).booleanValue();
  ConfigPanel.current().getApp().getUISettings().setHighlightHighLow(enabled);
 }

}
