package jconnection.service;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Asks the server which farm serves a type. The answer comes back through the session
 * (ConnectionHub) and is handed to the listener given to start().
 */
public class RoutingRequest {
    private static final AtomicInteger nextId = new AtomicInteger(1);

    private final ServiceType type;
    private final Object session;
    private final String requestId = "route." + nextId.getAndIncrement();
    private ServiceRequestListener listener;

    public RoutingRequest(ServiceType type, Object session) {
        this.type = type;
        this.session = session;
    }

    public ServiceType getType() { return type; }
    public Object getSession() { return session; }
    public String getRequestId() { return requestId; }
    public ServiceRequestListener getListener() { return listener; }

    public void start(ServiceRequestListener listener) {
        this.listener = listener;
    }

    /** Hands the server's answer to the listener. */
    public void complete(ServiceEntry entry) {
        if (listener == null) {
            return;
        }
        if (entry == null || !entry.isAvailable()) {
            listener.onCompatibilityRoutingFailed(requestId);
        } else {
            listener.onServiceResult(entry);
        }
    }
}
