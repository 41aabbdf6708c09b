package jconnection;

import jconnection.service.ServerEntry;
import jconnection.service.ServiceMapListener;
import jconnection.service.ServiceType;

import jmdclient.AllServiceStatus;

import jutils.Log;

/**
 * Forwards service map events to the client.
 */
class ServiceEventForwarder implements ServiceMapListener {
/**
 * The hub for this listener.
 */
    final ConnectionHub owner;

/**
     * Called with a route result for a server entry.
     *
     * @param _server   the server entry.
     * @param _restored true if the entry was restored.
     */
    public void onRouteResult(ServerEntry _server, boolean _restored) {
        // The route model takes the inverse flag: a restored entry is reported as false.
        owner.getApp().getRouteStatusModel().update(_server, !_restored);
    }

    /**
     * Called when an entry is added to the service map.
     *
     * @param _server      the server entry associated with the service.
     * @param _serviceType the type of service being added to the service map.
     * @param _ccpBlocked  the flag passed with the service.
     * @param _query       the query for the route request.
     * @param _status      the service status.
     */
    public void onServiceAdded(
        ServerEntry _server,
        ServiceType _serviceType,
        boolean _ccpBlocked,
        ConnectionError _query,
        AllServiceStatus _status) {
        // Service logging is optional. _query must be non-null here and in the status update.
        if (owner.getApp().getServiceLog() != null) {
            owner.getApp().getServiceLog()
                .logService(_server, _serviceType, _ccpBlocked, _query.getMessage());
        }
        // While the service map is suspended, additions are still logged, but no status update is
        // queued.
        if (!ConnectionHub.getServiceMap(owner)
            .isSuspended()) {
            Log.execute(new ServiceStatusUpdater(
                    this,
                    _server,
                    _serviceType,
                    _ccpBlocked,
                    _query,
                    _status));
        }
    }

    /**
     * Called when an entry is removed from the service map.
     *
     * @param _server the server entry removed from the service map.
     */
    public void onServiceRemoved(ServerEntry _server) {
        // Logged before the hub reacts, so the log records the removal even if the hub's handling
        // fails.
        owner.getApp().getConnectionLog().logRemoved(_server);
        owner.onServiceRemoved(_server);
    }

    /**
     * Called when a connection is established for the service.
     *
     * @param _server the server entry for the service.
     * @param _query  the query for the route request.
     */
    public void onServiceConnected(ServerEntry _server, ConnectionError _query) {
        // Logging happens before the hub call; both use _query, which must be non-null.
        owner.getApp().getConnectionLog()
                .logConnected(_server, _query.getMessage());
        owner.onServiceConnected(_server, _query);
    }

    /**
     * A server entry is removed from the route table.
     *
     * @param _server the server entry removed.
     */
    public void onRouteRemoved(ServerEntry _server) {
        owner.onRouteRemoved(_server);
    }

    /**
     * Constructor.
     * @param _owner the hub for this listener.
     */
    ServiceEventForwarder(ConnectionHub _owner) {
        // Private, so instances can only be created from within this class.
        owner = _owner;
    }
}
