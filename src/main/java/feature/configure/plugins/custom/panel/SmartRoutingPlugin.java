package feature.configure.plugins.custom.panel;

import feature.configure.plugins.generic.ConfigPlugin;

/**
 * The smart routing node; its order-routing pages are added under it.
 */
public class SmartRoutingPlugin extends ConfigPlugin {

    public SmartRoutingPlugin(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public int getPriority() {
        return 160;
    }

    @Override
    public String getName() {
        return "SmartRouting";
    }
}
