package feature.configure.plugins.custom.section;

import feature.configure.plugins.generic.ConfigPlugin;

/**
 * Trading tools group 7; tool pages join it at run time.
 */
public class SeventhTradingToolsSection extends ConfigPlugin {

    public SeventhTradingToolsSection(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return "Trading_Tools_7";
    }

    @Override
    public boolean isSelectable() {
        return getChildCount() > 0;
    }
}
