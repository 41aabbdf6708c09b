/*
 * A settings-tree group node whose key segment, Extended_Trading_Tools, is appended to the
 * parent's '#'-separated path.
 */
package feature.configure.plugins.custom.section;

import feature.configure.plugins.generic.ConfigPlugin;

/**
 * Group of the extended trading tools.
 */
public class ExtendedTradingToolsSection extends ConfigPlugin {

    public ExtendedTradingToolsSection(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return "Extended_Trading_Tools";
    }

    @Override
    public boolean isSelectable() {
        // An empty group cannot be selected; adding any child makes it selectable.
        return getChildCount() > 0;
    }
}
