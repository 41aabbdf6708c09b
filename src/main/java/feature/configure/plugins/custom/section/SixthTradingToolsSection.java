package feature.configure.plugins.custom.section;

import feature.configure.plugins.generic.ConfigPlugin;

/**
 * Trading tools group 6; tool pages join it at run time.
 */
public class SixthTradingToolsSection extends ConfigPlugin {

    public SixthTradingToolsSection(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return "Trading_Tools_6";
    }

    @Override
    public boolean isSelectable() {
        return getChildCount() > 0;
    }
}
