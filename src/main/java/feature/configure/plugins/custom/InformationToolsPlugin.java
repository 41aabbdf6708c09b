/*
 * Builds the information tools branch from three section nodes, then scanner, news, chart and
 * time-and-sales nodes, a fourth section, similar products and a settings node, added in that
 * order.
 */
package feature.configure.plugins.custom;

import feature.configure.plugins.custom.panel.InformationToolsSettingsPlugin;
import feature.configure.plugins.custom.section.FirstInformationToolsSection;
import feature.configure.plugins.custom.section.FourthInformationToolsSection;
import feature.configure.plugins.custom.section.SecondInformationToolsSection;
import feature.configure.plugins.custom.section.ThirdInformationToolsSection;
import feature.configure.plugins.generic.ConfigPlugin;

import javax.swing.JTree;

import ji18n.Language;

import trader.common.IconSet;
import trader.common.Icons;

public class InformationToolsPlugin extends ConfigPlugin  {

    @Override
    public int getPriority() {
        return 4677;
    }

    @Override
    public String getName() {
        return "Information_Tools";
    }

    @Override
    public IconSet getTreeStyle(JTree tree, boolean expanded) {
        return Icons.INFORMATION_TOOLS;
    }

    @Override
    public String getTabKey() {
		// The tab key is localized text here rather than a tab constant as on most sibling nodes.
		return Language.getText("Configure_Information_Tools");
	}

    public InformationToolsPlugin(ConfigPlugin parent) {
        super(parent);

        addChild(new FirstInformationToolsSection(this));
        addChild(new SecondInformationToolsSection(this));
        addChild(new ThirdInformationToolsSection(this));
        // ScannerPlugin brings its own scanner layout child.
        addChild(new ScannerPlugin(this));
        addChild(new NewsConfigurationPlugin(this));
        // The chart and time-and-sales nodes come from factory methods of ChartConfigPlugin rather
        // than from constructors.
        addChild(chart.settings.ChartConfigPlugin.charts(this));
        addChild(chart.settings.ChartConfigPlugin.timeSales(this));
        addChild(new FourthInformationToolsSection(this));

        addChild(new SimilarProductsPlugin(this));
        addChild(new InformationToolsSettingsPlugin(this));
    }

}
