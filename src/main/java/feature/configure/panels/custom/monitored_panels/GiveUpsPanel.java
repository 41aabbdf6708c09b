/*
 * An empty settings page that only keeps the trading client it was given.
 */
package feature.configure.panels.custom.monitored_panels;

import feature.configure.panels.generic.ConfigPanel;
import jclient.TradingClient;

/**
 * The default give-ups page.
 */
public class GiveUpsPanel extends ConfigPanel {

    final TradingClient client;

    public GiveUpsPanel(TradingClient client) {
        super();
        this.client = client;
    }
}
