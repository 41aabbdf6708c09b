package jconnection;

import jconnection.service.ServiceEntry;
import jconnection.service.ServiceRequestListener;
import jconnection.service.ServiceType;

import jutils.Log;

/**
 * Status listener for service map.
 */
class ServiceStatusListener implements ServiceRequestListener {
    /**
     * The service registry for this listener.
     */
    final ServiceRegistry owner;

    /**
     * Constructor.
     *
     * @param _owner the service registry for this listener.
     */
    ServiceStatusListener(ServiceRegistry _owner) {
        owner = _owner;
    }

    /**
     * Called when a service entry result is received.
     */
    public void onServiceResult(ServiceEntry entry) {
        // owner.owner is the hub the registry belongs to, so every static hub call below acts on
        // that hub.
        ConnectionHub.handleServiceEntry(owner.owner, entry);
    }


    /**
     * Called when historical data service has been requested.
     *
     * @param qid the query ID for an historical data request.
     */
    public void onHistoricalDataRequested(String qid) {
        // The old historical service is cleared before the new request, so the fire below never
        // reports the stale entry.
        ServiceRegistry.setHistoricalService(owner, null);
        ConnectionHub.requestService(owner.owner, qid, ServiceType.HISTORICAL_DATA);
        ServiceRegistry.fireServices(owner);
    }


    /**
     * Called when a compatibility route could not be obtained.
     *
     * @param qid the query ID.
     */
    public void onCompatibilityRoutingFailed(String qid) {
        // All state changes happen before fireServices, so listeners see historical data
        // unavailable and routing failed together.
        Log.warn("Unable to obtain compatibility routing");
        ServiceRegistry.setHistoricalService(owner, null);
        ConnectionHub.setHistoricalDataUnavailable(owner.owner, true);
        ConnectionHub.setRoutingFailed(owner.owner, true);
        ServiceRegistry.fireServices(owner);
    }
}
