package feature.configure.plugins.custom;

import feature.configure.plugins.generic.ConfigPlugin;

/**
 * The order blotter node; its layout pages are under it.
 */
public class BlotterPlugin extends ConfigPlugin {

    public BlotterPlugin(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return "Blotter";
    }

    @Override
    public boolean isSelectable() {
        return getChildCount() > 0;
    }
}
