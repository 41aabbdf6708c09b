/*
 * Listener passed to the route-table request; onReady hands control back to the owning connection
 * so it can look up and reach the HMDS service.
 */
package renretec;

import jconnection.service.ServiceListener;

class ConnectListener implements ServiceListener {

    final RenreTecConnection owner;

    ConnectListener(RenreTecConnection owner) {
        this.owner = owner;
    }

    public void onReady() {
        RenreTecConnection.onServiceReady(owner);
    }
}
