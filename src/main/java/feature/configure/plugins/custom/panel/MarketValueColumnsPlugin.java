/*
 * Market value columns node that creates a MarketValueTablePanel owned by this plugin on first
 * request. That panel clears this plugin's initialized flag on a confirmed save, so the next
 * request builds a fresh panel.
 */
package feature.configure.plugins.custom.panel;

import feature.configure.panels.generic.ConfigNode;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.plugins.generic.ConfigPlugin;

public class MarketValueColumnsPlugin extends ConfigPlugin {
    public MarketValueColumnsPlugin(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public ConfigNode getPanel() {
        if (!OtherLayoutsPlugin.guard && !isInitialized()) {
            setPanel(createPanel());
        	setInitialized(true);
        }
        return super.getPanel();
    }

    private ConfigPanel createPanel() {
        return new MarketValueTablePanel(this);
    }

    @Override
    public String getName() { return "Market_Value_Columns"; }

}
