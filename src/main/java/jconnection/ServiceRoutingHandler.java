/*
 * Routing callback for the hub. A resolved route is passed to ConnectionHub.onRoutingResolved,
 * while an error or unavailability clears the hub's pending routing request.
 */
package jconnection;

import jconnection.service.RoutingCallback;
import jconnection.service.RoutingRequest;
import jconnection.service.ServiceRoute;
import jconnection.service.ServiceType;

import jutils.Log;

class ServiceRoutingHandler implements RoutingCallback {
    final ConnectionHub owner;

    ServiceRoutingHandler(ConnectionHub owner) {
        this.owner = owner;
    }

    public void onResolved(ServiceRoute resolutionResult) {
        ConnectionHub.onRoutingResolved(this.owner, resolutionResult);
    }

    /**
     * An error also reports a market-data service error and marks the client's market-data status
     * unavailable.
     */
    public void onError(String message) {
        ConnectionHub.setRoutingRequest(this.owner, (RoutingRequest)null);
        ConnectionHub.reportServiceError(this.owner, message, ServiceType.MARKET_DATA);
        this.owner.getClient().getMarketDataStatus().setAvailable(false);
    }

    /**
     * Unavailability only logs a warning and leaves the market-data status unchanged.
     */
    public void onUnavailable(String message) {
        Log.warn("Unable to obtain compatibility routing");
        ConnectionHub.setRoutingRequest(this.owner, (RoutingRequest)null);
    }
}
