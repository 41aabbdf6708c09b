package jconnection.service;

/** The answer to a service request: which server serves the type, or null if none. */
public class ServiceEntry {
    private final ServiceType type;
    private final ServerEntry server;
    private final String requestId;

    public ServiceEntry(ServiceType type, ServerEntry server, String requestId) {
        this.type = type;
        this.server = server;
        this.requestId = requestId;
    }

    public ServiceType getType() { return type; }
    public ServerEntry getServer() { return server; }
    public String getRequestId() { return requestId; }
    public boolean isAvailable() { return server != null; }
}
