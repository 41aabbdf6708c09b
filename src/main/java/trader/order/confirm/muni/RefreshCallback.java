/*
 * Request callback for sendRequest: on a response it marks the panel's scroll pane loaded,
 * notifies the confirm context, then queues an UpdateRunnable so that loadData runs on the Swing
 * event thread.
 */
package trader.order.confirm.muni;

import javax.swing.SwingUtilities;

import jclient.ClientSession;
import jclient.RequestCallback;
import jclient.TradingClient;

import elrelin.SecurityResponse;

class RefreshCallback implements RequestCallback {
    final MuniOrderConfirm owner;

    RefreshCallback(MuniOrderConfirm owner) {
        this.owner = owner;
    }

    public void process(SecurityResponse controller, TradingClient status, ClientSession session) {
        // let the scroll pane paint the table instead of its message.
        MuniOrderConfirm.scrollPaneOf(owner).setLoaded(true);
        MuniOrderConfirm.contextOf(owner).onResponse();
        SwingUtilities.invokeLater(new UpdateRunnable(this, controller));
    }
}
