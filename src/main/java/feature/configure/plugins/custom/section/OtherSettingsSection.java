/*
 * A settings-tree group node named Other_Settings that is selectable only while it has children.
 */
package feature.configure.plugins.custom.section;

import feature.configure.plugins.generic.ConfigPlugin;

/**
 * Group of the remaining settings pages.
 */
public class OtherSettingsSection extends ConfigPlugin {

    public OtherSettingsSection(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public String getName() {
        // Also the label key: getLabel looks this name up in the language bundles when no label or
        // title is set.
        return "Other_Settings";
    }

    @Override
    public boolean isSelectable() {
        return getChildCount() > 0;
    }
}
