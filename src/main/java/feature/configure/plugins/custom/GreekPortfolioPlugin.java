package feature.configure.plugins.custom;

import feature.configure.plugins.generic.ConfigPlugin;

/**
 * The greek portfolio node; its pages are under it.
 */
public class GreekPortfolioPlugin extends ConfigPlugin {

    public GreekPortfolioPlugin(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return "Greek_Portfolio";
    }

    @Override
    public boolean isSelectable() {
        return getChildCount() > 0;
    }
}
