package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jconnection.service.ServiceType;

/**
 * The data services of the session and the decisions on them: for each service type, which
 * farm serves it and in what state, as the server's status messages said ("farm / state").
 */
public class ServiceManager {
    private final ServiceDecisions decisions = new ServiceDecisions();

    public ServiceDecisions getServiceDecisions() {
        return decisions;
    }

    /** A status message of the server about a farm of a service type. */
    public void onStatus(ServiceType type, String farm, boolean connected) {
        decisions.put(type, farm + " / " + (connected ? "connected" : "disconnected"));
    }

    public static class ServiceDecisions {
        private final Map<ServiceType, String> byType = new ConcurrentHashMap<ServiceType, String>();

        /** "farm / state" for the type, or "none / unknown" before the server said anything. */
        public String getDecision(ServiceType type) {
            String d = type == null ? null : byType.get(type);
            return d == null ? "none / unknown" : d;
        }

        public void put(ServiceType type, String decision) {
            byType.put(type, decision);
        }
    }
}
