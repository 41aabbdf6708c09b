package feature.configure.plugins.custom;

import feature.configure.plugins.generic.ConfigPlugin;

/**
 * The trading window node: its layouts, the layout manager and its pages (tabs) are under it.
 */
public class TradingWindowPlugin extends ConfigPlugin {

    public TradingWindowPlugin(ConfigPlugin parent) {
        super(parent);
        if (getClient() != null && getClient().getLayouts() != null) {
            addChild(new ConfigLayoutManagerPlugin(this));
        }
        addChild(new ConfigPagesPlugin(this));
    }

    @Override
    public String getName() {
        return "TradingWindow";
    }
}
