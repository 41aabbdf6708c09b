/*
 * Builds the trading tools branch of the configuration tree by adding section and tool nodes in a
 * fixed order, with two sections included only when the client enables them.
 */
package feature.configure.plugins.custom;

import feature.configure.plugins.custom.section.AdditionalTradingToolsSection;
import feature.configure.plugins.custom.section.EighthTradingToolsSection;
import feature.configure.plugins.custom.section.ExtendedTradingToolsSection;
import feature.configure.plugins.custom.section.FifthTradingToolsSection;
import feature.configure.plugins.custom.section.FirstTradingToolsSection;
import feature.configure.plugins.custom.section.FourthTradingToolsSection;
import feature.configure.plugins.custom.section.SecondTradingToolsSection;
import feature.configure.plugins.custom.section.SeventhTradingToolsSection;
import feature.configure.plugins.custom.section.SixthTradingToolsSection;
import feature.configure.plugins.custom.section.ThirdTradingToolsSection;
import feature.configure.plugins.generic.ConfigPlugin;

import javax.swing.JTree;

import trader.common.IconSet;
import trader.common.Icons;

public class TradingToolsPlugin extends ConfigPlugin {

    @Override
    public int getPriority() {
        return 12170;
    }

    @Override
    public String getName() {
        return "Trading_Tools";
    }

    @Override
    public IconSet getTreeStyle(JTree tree, boolean expanded) {
        return Icons.TRADING_TOOLS;
    }

    public TradingToolsPlugin(ConfigPlugin parent) {
        super(parent);

        addChild(new FirstTradingToolsSection(this));
        // Tool nodes sit between the numbered sections. The numbering skips the conditional
        // sections, so the fifth section is followed by the extended section only when the client
        // has extended tools.
        addChild(new BasketTraderPlugin(this));
        addChild(new BlotterPlugin(this));
        addChild(new SecondTradingToolsSection(this));
        addChild(new ThirdTradingToolsSection(this));
        addChild(new FourthTradingToolsSection(this));
        addChild(new GreekPortfolioPlugin(this));
        addChild(new FifthTradingToolsSection(this));
        if ( getClient().hasExtendedTradingTools() )
        	addChild(new ExtendedTradingToolsSection(this));
        addChild(new SixthTradingToolsSection(this));
        addChild(new SeventhTradingToolsSection(this));
        // The FX price and trading window nodes come after the seventh section; the FX node brings
        // its own filter child and price display tree.
        addChild(new FxPricePlugin(this));
        addChild(new TradingWindowPlugin(this));
        // Additional trading tools are placed just before the eighth section, which is added last
        // whatever the flags.
        if ( getClient().hasAdditionalTradingTools())
        	addChild(new AdditionalTradingToolsSection(this));
        addChild(new EighthTradingToolsSection(this));

    }

}
