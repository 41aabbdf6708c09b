package feature.configure.plugins.custom.section;

import feature.configure.plugins.generic.ConfigPlugin;

/**
 * Trading tools group 8; tool pages join it at run time.
 */
public class EighthTradingToolsSection extends ConfigPlugin {

    public EighthTradingToolsSection(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return "Trading_Tools_8";
    }

    @Override
    public boolean isSelectable() {
        return getChildCount() > 0;
    }
}
