/*
 * Binds a settings row to the number of days of API logs kept, boxing the stored int for the
 * editor on read and unboxing it on write; the max tag goes to the superclass with no options.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigSetting;
import trader.common.tag.FieldTag;

/**
 * API option: how many days of API logs are kept.
 */
class LogRangeSetting extends ConfigSetting {

    final ApiSettingsPanel owner;

    LogRangeSetting(ApiSettingsPanel owner, String key, FieldTag max) {
        super(key, null, max);
        this.owner = owner;
    }

    @Override
    protected Object getValue() {
        return Integer.valueOf(ApiSettingsPanel.getApiSettings().getLogRange());
    }

    @Override
    protected void setValue(Object value) {
        // A null or non-Integer value fails here with NullPointerException or ClassCastException.
        ApiSettingsPanel.getApiSettings().setLogRange(((Integer) value).intValue());
    }
}
