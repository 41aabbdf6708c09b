package jconnection.service;

/** A route to a service held for a key; released when no longer needed. */
public class ServiceRoute {
    private final ServiceKey key;
    private final ServerEntry server;
    private boolean released;

    public ServiceRoute(ServiceKey key, ServerEntry server) {
        this.key = key;
        this.server = server;
    }

    public ServiceKey getKey() { return key; }
    public ServerEntry getServer() { return server; }
    public boolean isReleased() { return released; }

    public void release() {
        released = true;
    }
}
