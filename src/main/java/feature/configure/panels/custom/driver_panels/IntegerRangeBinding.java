/*
 * Integer setting bounded by the min and max field tags passed to the superclass; it stores the
 * range value on the current() ConfigPanel.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigPanel;
import feature.configure.panels.generic.ConfigSetting;
import trader.common.tag.FieldTag;

/**
 * Bindable integer backed by the range setting.
 */
class IntegerRangeBinding extends ConfigSetting {

 /** containing panel. */
 final OrderOptionsPanel owner;

 IntegerRangeBinding(OrderOptionsPanel panel, String labelKey, FieldTag min, FieldTag max) {
  super(labelKey, min, max);
  // The owner panel is kept for reference; getValue and setValue do not use it.
  owner = panel;
 }

 /** {@inheritDoc} */
 @Override
 protected Object getValue() {
  return (new Integer(ConfigPanel.current().getRangeValue()));
 }

 /** {@inheritDoc} */
 @Override
 protected void setValue(Object value) {
  // The value is unboxed, so it must be a non-null Integer.
  ConfigPanel.current().setRangeValue(((Integer) value).intValue());
 }

}
