/*
 * On each change event, logs the account list of the gateway's current trading client and
 * refreshes the root frame's log. Either step is skipped while its object is null.
 */
package calrelor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jutils.Log;

/** Logs the accounts the gateway's client received and refreshes the gateway's log view. */
class AccountListener implements ChangeListener {
    final GatewayConnection owner;

    AccountListener(GatewayConnection owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // Read once into a local, so the null check and the call use the same reference.
        final jclient.TradingClient client = GatewayAdapter.getMarketServerRef();
        if (client != null) {
            Log.info("CalreLor accounts: " + client.getAccounts());
        }
        if (GatewayAdapter.getRootFrame() != null) {
            GatewayAdapter.getRootFrame().refreshLog();
        }
    }
}
