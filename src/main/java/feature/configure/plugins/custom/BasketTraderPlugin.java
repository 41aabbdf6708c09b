/*
 * Configuration node for the basket trader; its constructor adds a settings node followed by a
 * layout node for the basket layout type.
 */
package feature.configure.plugins.custom;

import javax.swing.JTree;

import feature.configure.plugins.custom.panel.SettingsPlugin2;
import feature.configure.plugins.generic.ConfigPlugin;

import jcolumn.LayoutType;

import trader.common.IconSet;
import trader.common.Icons;

public class BasketTraderPlugin extends ConfigPlugin {

    @Override
    public IconSet getTreeStyle(JTree tree, boolean expanded) {
        return Icons.BASKET;
    }

    @Override
    public String getName() {
        return "BasketTraderNode";
    }

    @Override
    public String getTabKey() {
        return BASKET_TRADER_TAB;
    }

    public BasketTraderPlugin(ConfigPlugin parent) {
        super(parent);

        addChild(new SettingsPlugin2(this));
        // The key "BasketLayout" becomes the child's key and, through the language lookup, its
        // title.
        addChild(new LayoutPlugin(this, LayoutType.BASKET, "BasketLayout"));
    }

}
