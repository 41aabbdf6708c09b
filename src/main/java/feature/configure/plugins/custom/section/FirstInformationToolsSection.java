package feature.configure.plugins.custom.section;

import feature.configure.plugins.generic.ConfigPlugin;

/**
 * Information tools group 1; tool pages join it at run time.
 */
public class FirstInformationToolsSection extends ConfigPlugin {

    public FirstInformationToolsSection(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return "Information_Tools_1";
    }

    @Override
    public boolean isSelectable() {
        return getChildCount() > 0;
    }
}
