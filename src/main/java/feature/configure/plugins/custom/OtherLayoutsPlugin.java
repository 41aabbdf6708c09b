/*
 * Layout node under a trading window parent whose name is fixed to "OtherLayouts" instead of
 * coming from an owner.
 */
package feature.configure.plugins.custom;

import jcolumn.LayoutType;

class OtherLayoutsPlugin extends LayoutPlugin {

    OtherLayoutsPlugin(TradingWindowPlugin parent, LayoutType layoutKey, String key) {
        super(parent, layoutKey, key);
    }

    @Override
    public String getName() {
        return "OtherLayouts";
    }

}
