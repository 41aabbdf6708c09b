package feature.configure.plugins.custom.section;

import feature.configure.plugins.generic.ConfigPlugin;

/**
 * Configuration settings group of the root node; pages join it at run time.
 */
public class ConfigurationSection extends ConfigPlugin {

    public ConfigurationSection(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return "Configuration_Section";
    }

    @Override
    public boolean isSelectable() {
        return getChildCount() > 0;
    }
}
