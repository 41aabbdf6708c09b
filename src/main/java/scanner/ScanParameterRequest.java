package scanner;

import jfix.FixMessage;

import jmdclient.MarketDataClient;

/**
 * The request for the market scanner parameters, queued with the client's other requests: it
 * asks the market-data server for the parameter XML (6040=10001), which comes back as a
 * 6040=10002 message to ScanManager.handleMessage.
 */
class ScanParameterRequest extends FixMessage {
    static final int PARAMETER_REQUEST = 10001;

    final ScanManager owner;
    final MarketDataClient client;

    ScanParameterRequest(ScanManager owner, MarketDataClient client) {
        super('U');
        this.owner = owner;
        this.client = client;
        set(6040, PARAMETER_REQUEST);
    }
}
