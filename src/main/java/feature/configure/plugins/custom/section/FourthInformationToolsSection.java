package feature.configure.plugins.custom.section;

import feature.configure.plugins.generic.ConfigPlugin;

/**
 * Information tools group 4; tool pages join it at run time.
 */
public class FourthInformationToolsSection extends ConfigPlugin {

    public FourthInformationToolsSection(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return "Information_Tools_4";
    }

    @Override
    public boolean isSelectable() {
        return getChildCount() > 0;
    }
}
