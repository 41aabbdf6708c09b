/*
 * One-shot service-state listener: on a state change it executes its deferred request once the hub
 * reports historical data available, then unregisters itself.
 */
package jconnection;

import jconnection.service.DeferredRequest;
import jconnection.service.ServiceStateListener;
import jconnection.service.ServiceType;

class HistoricalDataListener implements ServiceStateListener {
    final DeferredRequest service;
    final ConnectionHub owner;

    HistoricalDataListener(ConnectionHub owner, DeferredRequest service) {
        this.owner = owner;
        this.service = service;
    }

    public void onStateChanged() {
        if (!ConnectionHub.shortCircuit) {
            // It stays registered while the service is unavailable, so the request runs on a later
            // state change.
            if (!this.owner.isServiceAvailable(ServiceType.HISTORICAL_DATA)) {
                return;
            }
            this.service.execute();
        }
        this.owner.removeServiceListener(this);
    }
}
