package feature.configure.plugins.custom.panel;

import feature.configure.plugins.generic.ConfigPlugin;

/**
 * The clearing accounts node; its pages are added under it.
 */
public class ClearingAccountsPlugin extends ConfigPlugin {

    public ClearingAccountsPlugin(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public int getPriority() {
        return 230;
    }

    @Override
    public String getName() {
        return "Clearing_Accounts";
    }
}
