/*
 * Scanner node in the configuration tree with a single child, the scanner layout node.
 */
package feature.configure.plugins.custom;

import feature.configure.plugins.generic.ConfigPlugin;

import javax.swing.JTree;

import jcolumn.LayoutType;

import trader.common.IconSet;
import trader.common.IconSize;
import trader.common.Icons;
import trader.common.tag.TagLabels;

public class ScannerPlugin extends ConfigPlugin  {

	public ScannerPlugin(ConfigPlugin parent) {
		super(parent);
		addChild( createScannerLayout() );
	}

    @Override
    public IconSet getTreeStyle(JTree tree, boolean expanded) {
        // The icon is taken from the artwork set by tag, at small size.
        return Icons.getArtwork(TagLabels.IF.getTag(), IconSize.SMALL);
    }     
    
	@Override
	public String getName() {
		return "Scanner";
	}

	@Override
	public String getTabKey() {
		return SCANNER_TAB;
	}

	private LayoutPlugin createScannerLayout() {
		// The key "ScannerLayout" gives the child its key, its title lookup and the name
		// registered for the scanner layout type.
		LayoutPlugin layoutPlugin = new LayoutPlugin(this, LayoutType.SCANNER, "ScannerLayout");
		return layoutPlugin;
	}

}
