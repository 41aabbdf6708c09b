/*
 * A settings-tree group node keyed Multi_Account under its parent's path, with no page of its own.
 */
package feature.configure.plugins.custom.section;

import feature.configure.plugins.generic.ConfigPlugin;

/**
 * Group of the multi-account settings, shown for multi-account users.
 */
public class MultiAccountSection extends ConfigPlugin {

    public MultiAccountSection(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return "Multi_Account";
    }

    @Override
    public boolean isSelectable() {
        // With zero children the node cannot be selected; the first added child makes it
        // selectable.
        return getChildCount() > 0;
    }
}
