package feature.configure.plugins.custom.panel;

import feature.configure.plugins.generic.ConfigPlugin;

/**
 * The settings node of the account window; its pages are added under it.
 */
public class AccountWindowSettingsPlugin extends ConfigPlugin {

    public AccountWindowSettingsPlugin(ConfigPlugin parent) {
        super(parent);
        addChild(new TableColumnsPlugin(this));
        addChild(new MarketValueColumnsPlugin(this));
    }

    @Override
    public int getPriority() {
        return 10;
    }

    @Override
    public String getName() {
        return "Account_Window_Settings";
    }
}
