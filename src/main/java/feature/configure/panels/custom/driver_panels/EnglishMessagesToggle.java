/*
 * Binds a ConfigSetting key to the English-messages flag of the API settings. It reads and writes
 * that flag through the static ApiSettingsPanel.getApiSettings.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigSetting;

/**
 * API option: API messages are sent in English.
 */
class EnglishMessagesToggle extends ConfigSetting {

    final ApiSettingsPanel owner;

    EnglishMessagesToggle(ApiSettingsPanel owner, String key) {
        super(key);
        this.owner = owner;
    }

    @Override
    protected Object getValue() {
        return Boolean.valueOf(ApiSettingsPanel.getApiSettings().isEnglishMessages());
    }

    @Override
    protected void setValue(Object value) {
        // The value must be a non-null Boolean, or the cast or unboxing throws.
        ApiSettingsPanel.getApiSettings().setEnglishMessages(((Boolean) value).booleanValue());
    }
}
