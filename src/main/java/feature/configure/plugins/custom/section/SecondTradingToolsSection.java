package feature.configure.plugins.custom.section;

import feature.configure.plugins.generic.ConfigPlugin;

/**
 * Trading tools group 2; tool pages join it at run time.
 */
public class SecondTradingToolsSection extends ConfigPlugin {

    public SecondTradingToolsSection(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return "Trading_Tools_2";
    }

    @Override
    public boolean isSelectable() {
        return getChildCount() > 0;
    }
}
