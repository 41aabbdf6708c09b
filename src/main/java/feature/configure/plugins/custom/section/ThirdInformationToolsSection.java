package feature.configure.plugins.custom.section;

import feature.configure.plugins.generic.ConfigPlugin;

/**
 * Information tools group 3; tool pages join it at run time.
 */
public class ThirdInformationToolsSection extends ConfigPlugin {

    public ThirdInformationToolsSection(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return "Information_Tools_3";
    }

    @Override
    public boolean isSelectable() {
        return getChildCount() > 0;
    }
}
