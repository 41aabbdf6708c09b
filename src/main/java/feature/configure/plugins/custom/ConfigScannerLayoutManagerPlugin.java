/*
 * Variant of the layout manager that keeps only scanner layouts as children and cannot be removed.
 */
package feature.configure.plugins.custom;

import feature.configure.plugins.custom.panel.OtherLayoutsPlugin;
import feature.configure.plugins.generic.ConfigPlugin;

import jcolumn.LayoutType;

/**
 * Customized layout configuration, specficially for the Scanner
 *
 */
public class ConfigScannerLayoutManagerPlugin extends ConfigLayoutManagerPlugin {

    @Override
    public String getName() {
        return "OtherScannerLayouts";
    }

    @Override
    public boolean isRemovable() {
        return false;
    }

    public ConfigScannerLayoutManagerPlugin(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    protected boolean acceptsPanel(OtherLayoutsPlugin panel) {
    	// Visibility is ignored here. This override is already in effect while the base
    	// constructor runs, so non-scanner layouts are marked excluded.
    	return LayoutType.isScannerLayout(panel.getLayout());
    }

}
