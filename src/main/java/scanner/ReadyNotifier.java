/*
 * When the service reports ready, schedules a ConnectionCheckTask on the Swing event thread for
 * the held client.
 */
package scanner;

import javax.swing.SwingUtilities;

import jclient.TradingClient;

class ReadyNotifier
implements jconnection.service.ServiceReadyListener {
    final TradingClient client;

    ReadyNotifier(TradingClient tradingClient) {
        this.client = tradingClient;
    }

    @Override
    public void onReady() {
        SwingUtilities.invokeLater(new ConnectionCheckTask(this));
    }
}
