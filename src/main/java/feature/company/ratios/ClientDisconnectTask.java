/*
 * Runnable that, when run, disconnects the shared trading client returned by
 * TradingClient.getInstance().
 */
package feature.company.ratios;

import jclient.TradingClient;

class ClientDisconnectTask implements Runnable {
    final RatioManager owner;

    ClientDisconnectTask(RatioManager _owner) {
        owner = _owner;
    }

    public void run() {
        TradingClient.getInstance().disconnect();
    }
}
