/*
 * An empty ticker-footer page that adds nothing to what ConfigPanel sets up.
 */
package feature.configure.panels.custom;

import feature.configure.panels.generic.ConfigPanel;

/**
 * Ticker page footer options.
 */
public class TickerFooterPanel extends ConfigPanel {

    public TickerFooterPanel() {
        super();
    }
}
