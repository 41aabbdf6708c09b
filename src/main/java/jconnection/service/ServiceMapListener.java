package jconnection.service;

import jconnection.ConnectionError;
import jmdclient.AllServiceStatus;

/** Told about the servers (farms) of the session and their routes. */
public interface ServiceMapListener {
    void onRouteResult(ServerEntry server, boolean restored);

    void onServiceAdded(ServerEntry server, ServiceType type, boolean connected, ConnectionError status, AllServiceStatus overall);

    void onServiceRemoved(ServerEntry server);

    void onServiceConnected(ServerEntry server, ConnectionError status);

    void onRouteRemoved(ServerEntry server);
}
