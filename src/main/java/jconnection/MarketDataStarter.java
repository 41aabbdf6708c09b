/*
 * Runnable that updates the owning hub and, for the market-data service type, marks the client's
 * market-data status as available.
 */
package jconnection;

import jconnection.service.ServiceType;

class MarketDataStarter implements Runnable {
    final ServiceType type;
    final ConnectionHub owner;

    MarketDataStarter(ConnectionHub owner, ServiceType type) {
        this.owner = owner;
        this.type = type;
    }

    public void run() {
        ConnectionHub.update(this.owner);
        // Any other service type stops after the hub update.
        if (!ConnectionHub.shortCircuit) {
            if (this.type != ServiceType.MARKET_DATA) {
                return;
            }
        }

        this.owner.getClient().getMarketDataStatus().setAvailable(true);
    }
}
