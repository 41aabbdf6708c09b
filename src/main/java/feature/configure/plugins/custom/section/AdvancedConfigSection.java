/*
 * Grouping node for advanced configuration; isSelectable returns true only while the group has at
 * least one child, so an empty group is not offered as a page.
 */
package feature.configure.plugins.custom.section;

import feature.configure.plugins.generic.ConfigPlugin;

/**
 * Advanced settings group, shown when advanced configuration is on.
 */
public class AdvancedConfigSection extends ConfigPlugin {

    public AdvancedConfigSection(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return "Advanced_Configuration";
    }

    @Override
    public boolean isSelectable() {
        return getChildCount() > 0;
    }
}
