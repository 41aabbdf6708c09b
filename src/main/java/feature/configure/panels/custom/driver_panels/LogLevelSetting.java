/*
 * Binds one settings row, offered the given options, to the log level string of the API settings,
 * which both accessors reach through the static ApiSettingsPanel.getApiSettings().
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigSetting;
import trader.common.tag.FieldTag;

/**
 * API option: how much the API logs.
 */
class LogLevelSetting extends ConfigSetting {

    final ApiSettingsPanel owner;

    LogLevelSetting(ApiSettingsPanel owner, String key, FieldTag unused, Object[] options) {
        super(key, options);
        this.owner = owner;
    }

    @Override
    protected Object getValue() {
        return ApiSettingsPanel.getApiSettings().getLogLevel();
    }

    @Override
    protected void setValue(Object value) {
        // The cast expects one of the String options back from the editor; any other type throws
        // ClassCastException.
        ApiSettingsPanel.getApiSettings().setLogLevel((String) value);
    }
}
