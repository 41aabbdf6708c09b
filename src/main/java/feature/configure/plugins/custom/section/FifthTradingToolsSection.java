package feature.configure.plugins.custom.section;

import feature.configure.plugins.generic.ConfigPlugin;

/**
 * Trading tools group 5; tool pages join it at run time.
 */
public class FifthTradingToolsSection extends ConfigPlugin {

    public FifthTradingToolsSection(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return "Trading_Tools_5";
    }

    @Override
    public boolean isSelectable() {
        return getChildCount() > 0;
    }
}
