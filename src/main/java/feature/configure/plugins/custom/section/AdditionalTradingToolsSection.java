/*
 * Grouping node for the additional trading tools; it reports itself selectable only while at least
 * one child node has been added under it.
 */
package feature.configure.plugins.custom.section;

import feature.configure.plugins.generic.ConfigPlugin;

/**
 * Group of the additional trading tools.
 */
public class AdditionalTradingToolsSection extends ConfigPlugin {

    public AdditionalTradingToolsSection(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return "Additional_Trading_Tools";
    }

    @Override
    public boolean isSelectable() {
        return getChildCount() > 0;
    }
}
