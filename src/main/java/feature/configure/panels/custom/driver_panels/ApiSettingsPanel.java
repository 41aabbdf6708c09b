/*
 * Builds the API section of the options panel by adding ConfigSetting rows in a fixed order, each
 * chosen by flags read from current() and from the locale and log state. The order of the
 * addSetting calls is the order of the rows, so a new row must be placed among these calls. When
 * BuildFlags.DISABLED is set, at most the log range row appears, and only if the API is enabled;
 * otherwise the full list is built.
 */
package feature.configure.panels.custom.driver_panels;

import ji18n.LocaleUtils;

import belvalio.ApiSettings;

import jutils.Log;

import feature.configure.panels.generic.ConfigSetting;
import feature.configure.panels.generic.OptionPanel;
import feature.selector.SelectorIds;

/**
 * Panel for configuring API settings.
 */
public class ApiSettingsPanel extends OptionPanel {

 /**
  * Static accessor that reaches the API settings through current(), so callers need no panel
  * instance.
  */
 public static ApiSettings getApiSettings() {
  return (current().getApp().getApiSettings());
 }

 public ApiSettingsPanel() {
  super();

  boolean disabled = BuildFlags.DISABLED;
  boolean apiEnabled = current().isApiEnabled();
  // With BuildFlags.DISABLED set, the panel gets at most one row, the log range setting, and only
  // when the API is enabled; the return skips every other row.
  if (disabled) {
   if (apiEnabled) {
    ConfigSetting logRangeSetting = new LogRangeSetting(this, trader.common.tag.TagLabels.LOG_MIN.getKey(),
      trader.common.tag.TagLabels.LOG_MAX);
    addSetting(logRangeSetting);
   }
   return;
  }
  // The Property0 toggle appears only when the API is not enabled, the reverse of the check used
  // above.
  if (!apiEnabled) {
   ConfigSetting setting = new ApiProperty0Toggle(this, "Configuration_Property0");
   addSetting(setting);
  }
  if (Log.isEnabled()) {
   ConfigSetting setting = new ApiProperty1Toggle(this, "Configuration_Property1");
   addSetting(setting);
  }
  // isApiOptional() is checked four times, and each true check adds its group at that point, so
  // those rows stay interleaved with the unconditional ones.
  if (current().isApiOptional()) {
   ConfigSetting setting = new ApiProperty2Toggle(this, "Configuration_Property2");
   addSetting(setting);
  }
  ConfigSetting includeFxSetting = new IncludeFxToggle(this, "Include_FX_positions_api_Txt");
  addSetting(includeFxSetting);
  if (current().isApiOptional()) {
   ConfigSetting continuousUpdateSetting = new ContinuousUpdateToggle(this, "Include_Continuous_Update_api_Txt");
   addSetting(continuousUpdateSetting);

   ConfigSetting bypassOrderPrecautionsSetting = new BypassPrecautionsToggle(this,
     "Bypass_Order_Precautions_for_API_Orders");
   addSetting(bypassOrderPrecautionsSetting);

   ConfigSetting bypassBondWarningSetting = new BypassBondWarningToggle(this,
     "Bypass_Bond_warning_for_API_Orders");
   addSetting(bypassBondWarningSetting);
  }
  if (!LocaleUtils.isDefaultLocale()) {
   ConfigSetting englishMessagesSetting = new EnglishMessagesToggle(this, "Send_API_messages_in_English");
   addSetting(englishMessagesSetting);
  }
  ConfigSetting property4Setting = new ApiProperty4Toggle(this, "Configuration_Property4");
  addSetting(property4Setting);
  if (current().isApiOptional()) {
   ConfigSetting largeSizeSetting = new LargeSizeSetting(this, trader.common.tag.TagLabels.LARGE_SIZE.getKey());
   addSetting(largeSizeSetting);
   // Reads the LARGESIZE entry from the settings store. A null entry means no speed-preference
   // row; otherwise the row also needs SORT_ORDER allowed by the selector rules, and it receives
   // the stored string.
   String defaultStrategy = current().getSettingsStore().get(",", "LARGESIZE");
   if (defaultStrategy != null) {
    if (current().getSelectorRules().isAllowed(SelectorIds.SORT_ORDER)) {
     ConfigSetting preferSpeedSetting = new PreferSpeedSetting(this, "Prefer_Speed_Over_Price_For_API", defaultStrategy);
     addSetting(preferSpeedSetting);
    }
   }
  }
  ConfigSetting speedSetting = new OrderSpeedSetting(this, trader.common.tag.TagLabels.ORDER_SPEED.getKey());
  addSetting(speedSetting);
  ConfigSetting priceSetting = new OrderPriceSetting(this, trader.common.tag.TagLabels.ORDER_PRICE.getKey());
  addSetting(priceSetting);
  // The logging level row gets a null third argument and the fixed LogLevelOptions.OPTIONS
  // choices.
  addSetting(new LogLevelSetting(this, "Logging_Level", null, LogLevelOptions.OPTIONS));
  if (current().isApiOptional()) {
   ConfigSetting logRangeSetting = new LogRangeSetting(this, trader.common.tag.TagLabels.LOG_MIN.getKey(),
     trader.common.tag.TagLabels.LOG_MAX);
   addSetting(logRangeSetting);
  }
 }

}
