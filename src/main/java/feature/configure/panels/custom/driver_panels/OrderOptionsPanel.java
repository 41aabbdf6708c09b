/*
 * Builds the order option rows. The range binding is created on every build, but it is added and
 * linked to the use checkbox only when BuildFlags.DISABLED is false.
 */
package feature.configure.panels.custom.driver_panels;

import javax.swing.JCheckBox;

import feature.configure.panels.generic.ConfigSetting;
import feature.configure.panels.generic.OptionPanel;

/**
 * Configuration panel for order options
 */
public class OrderOptionsPanel extends OptionPanel {

 public OrderOptionsPanel() {
  ConfigSetting useSetting = new UseSettingToggle(this, "Configuration_Property8");
  addSetting(useSetting);

  ToggleBinding optionToggle = new ToggleBinding(this, "Configuration_Property10");
  addSetting(optionToggle);

  IntegerRangeBinding rangeBinding = new IntegerRangeBinding(this, "Configuration_Property16",
    trader.common.tag.TagLabels.RANGE_MIN, trader.common.tag.TagLabels.RANGE_MAX);

  ScaleRangeBinding scaleBinding = new ScaleRangeBinding(this, "Configuration_Property15",
    trader.common.tag.TagLabels.RANGE_MIN, trader.common.tag.TagLabels.SCALE_MAX);
  addSetting(scaleBinding);
  if (!BuildFlags.DISABLED) {
   addSetting(rangeBinding);
   // getComponent() is cast to JCheckBox, so UseSettingToggle must render as one.
   // UseToggleListener then receives the checkbox's changes together with both bindings.
   JCheckBox control = (JCheckBox) useSetting.getComponent();
   control.addChangeListener(new UseToggleListener(this, useSetting, scaleBinding, rangeBinding));

   // Without order support the restart-time row is skipped. With BuildFlags.DISABLED set this
   // check is bypassed and the row is always added.
   if (!current().getSettingsStore().isOrderEnabled()) return;
  }
  addSetting(new RestartTimeToggle(this, "Use_restart_time_is_start_day"));
 }

}
