package feature.configure.plugins.custom.section;

import feature.configure.plugins.generic.ConfigPlugin;

/**
 * Information tools group 2; tool pages join it at run time.
 */
public class SecondInformationToolsSection extends ConfigPlugin {

    public SecondInformationToolsSection(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return "Information_Tools_2";
    }

    @Override
    public boolean isSelectable() {
        return getChildCount() > 0;
    }
}
