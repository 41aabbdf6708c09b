package feature.configure.plugins.custom.section;

import feature.configure.plugins.generic.ConfigPlugin;

/**
 * Trading tools group 1; tool pages join it at run time.
 */
public class FirstTradingToolsSection extends ConfigPlugin {

    public FirstTradingToolsSection(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return "Trading_Tools_1";
    }

    @Override
    public boolean isSelectable() {
        return getChildCount() > 0;
    }
}
