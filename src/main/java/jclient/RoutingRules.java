package jclient;

/**
 * Whether the session lets an order be routed by a strategy.
 */
public class RoutingRules {
    private final boolean allowed;

    public RoutingRules(boolean allowed) {
        this.allowed = allowed;
    }

    public boolean isAllowed() {
        return allowed;
    }
}
