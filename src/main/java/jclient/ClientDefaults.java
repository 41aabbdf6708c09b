package jclient;

import belvalio.RoutingStrategy;

import jfix.PositionType2;

/**
 * The defaults of the client that apply when the user set nothing.
 */
public class ClientDefaults {
    private final RoutingDefaults routingDefaults = new RoutingDefaults();

    public RoutingDefaults getRoutingDefaults() {
        return routingDefaults;
    }

    /** The routing strategy an order gets by default, by security type. */
    public static class RoutingDefaults {
        /** Smart routing for the types strategies are offered for; null for the others. */
        public RoutingStrategy getRoutingStrategy(PositionType2 type) {
            return type == PositionType2.STOCK || type == PositionType2.OPTION ? RoutingStrategy.SMART : null;
        }
    }
}
