package jconnection.service;

import jconnection.ServerAddress;

/** Where a service is served: the main server (default) or its own address. */
public class ServiceLocation {
    private final ServerAddress address;

    public ServiceLocation(ServerAddress address) {
        this.address = address;
    }

    public boolean isDefault() {
        return address == null;
    }

    public ServerAddress getAddress() {
        return address;
    }
}
