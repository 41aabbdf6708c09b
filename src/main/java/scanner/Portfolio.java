package scanner;

import jfix.FixMessage;

import jmdclient.MarketDataClient;

import jutils.Util;

/**
 * The queued request for the market scanner parameters: it asks the market-data server for the
 * parameter XML (6040=10001), which comes back as a 6040=10002 message to ScanManager.handleMessage.
 */
class Portfolio implements Runnable {
    static final int PARAMETER_REQUEST = 10001;

    final ScanManager owner;
    final MarketDataClient client;

    Portfolio(ScanManager owner, MarketDataClient client) {
        this.owner = owner;
        this.client = client;
    }

    public void run() {
        if (client == null) {
            Util.warn("No market data connection for the scanner parameters");
            return;
        }
        FixMessage m = new FixMessage('U');
        m.set(6040, PARAMETER_REQUEST);
        client.send(m);
    }
}
