package jconnection;

import jconnection.service.ServerEntry;
import jconnection.service.ServiceType;

import jmdclient.AllServiceStatus;

/**
 * Updates the service status in the client.
 */
class ServiceStatusUpdater implements Runnable {
    /**
     * The event forwarder for this updater.
     */
    final ServiceEventForwarder forwarder;
    /**
     * The server entry for this updater.
     */
    final ServerEntry service;

    /**
     * The service type for this updater.
     */
    final ServiceType serviceType;

/**
     * The flag passed with the service status.
     */
    final boolean connected;
/**
     * The query that was submitted for the route request.
     */
    final ConnectionError query;
/**
     * The service status.
     */
    final AllServiceStatus status;

    /**
     * Constructor.
     * @param _forwarder the event forwarder for this updater.
     * @param _service the server entry for this updater.
     * @param _serviceType the service type for this updater.
     * @param _connected the flag passed with the service status.
     * @param _query the query for this updater.
     * @param _status the service status.
     */
    ServiceStatusUpdater(ServiceEventForwarder _forwarder, ServerEntry _service, ServiceType _serviceType,
            boolean _connected, ConnectionError _query, AllServiceStatus _status) {
        forwarder = _forwarder;
        service = _service;
        serviceType = _serviceType;
        connected = _connected;
        query = _query;
        status = _status;
    }

    public void run() {
        // The monitor is always updated; query must be non-null.
        forwarder.owner.getApp().getServiceMonitor()
            .updateStatus(
                service,
                serviceType,
                connected,
                query.getMessage());
        // The status bar changes only for a defined status, a non-historical service, and when
        // status display is enabled.
        if (status == AllServiceStatus.UNDEFINED) {
            return;
        }
        // Historical-data status never reaches the status bar.
        if (serviceType == ServiceType.HISTORICAL_DATA) {
            return;
        }
        if (!forwarder.owner.getApp().getServiceMonitor().getSettings().isStatusEnabled()) {
            return;
        }
        forwarder.owner.getApp().getMainWindow().getStatusBar().setStatus(status);
    }
}
