package feature.configure.plugins.custom.section;

import feature.configure.plugins.generic.ConfigPlugin;

/**
 * Trading tools group 3; tool pages join it at run time.
 */
public class ThirdTradingToolsSection extends ConfigPlugin {

    public ThirdTradingToolsSection(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return "Trading_Tools_3";
    }

    @Override
    public boolean isSelectable() {
        return getChildCount() > 0;
    }
}
