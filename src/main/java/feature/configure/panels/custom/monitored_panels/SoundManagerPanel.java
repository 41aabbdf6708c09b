/*
 * An empty settings page that keeps the trading client and the book-trader flag it was built with.
 */
package feature.configure.panels.custom.monitored_panels;

import feature.configure.panels.generic.ConfigPanel;
import jclient.TradingClient;

/**
 * The sounds page: which sound each event plays.
 */
public class SoundManagerPanel extends ConfigPanel {

    final TradingClient client;
    final boolean bookTrader;

    public SoundManagerPanel(TradingClient client, boolean bookTrader) {
        super();
        this.client = client;
        this.bookTrader = bookTrader;
    }
}
