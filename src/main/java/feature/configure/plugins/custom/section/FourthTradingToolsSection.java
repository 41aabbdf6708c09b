package feature.configure.plugins.custom.section;

import feature.configure.plugins.generic.ConfigPlugin;

/**
 * Trading tools group 4; tool pages join it at run time.
 */
public class FourthTradingToolsSection extends ConfigPlugin {

    public FourthTradingToolsSection(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return "Trading_Tools_4";
    }

    @Override
    public boolean isSelectable() {
        return getChildCount() > 0;
    }
}
