/*
 * Integer setting bounded by the two field tags handed to the superclass; it stores the scale
 * range on the current() ConfigPanel.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigPanel;
import feature.configure.panels.generic.ConfigSetting;
import trader.common.tag.FieldTag;

/**
 * Bindable integer backed by the scale setting.
 */
class ScaleRangeBinding extends ConfigSetting {

 /** containing panel. */
 final OrderOptionsPanel owner;

 ScaleRangeBinding(OrderOptionsPanel panel, String key, FieldTag min, FieldTag max) {
  super(key, min, max);
  owner = panel;
 }

 /** {@inheritDoc} */
 @Override
 protected Object getValue() {
  return (new Integer(ConfigPanel.current().getScaleRange()));
 }

 /** {@inheritDoc} */
 @Override
 protected void setValue(Object value) {
  // Requires a non-null Integer. OrderOptionsPanel pairs this setting with RANGE_MIN and
  // SCALE_MAX.
  ConfigPanel.current().setScaleRange(((Integer) value).intValue());
 }

}
