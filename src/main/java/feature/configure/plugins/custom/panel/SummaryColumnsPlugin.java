package feature.configure.plugins.custom.panel;

import feature.configure.plugins.generic.ConfigPlugin;

/**
 * The column picker of the account summary in the account window.
 */
public class SummaryColumnsPlugin extends TableColumnsPlugin {

    public SummaryColumnsPlugin(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return "Summary_Columns";
    }
}
