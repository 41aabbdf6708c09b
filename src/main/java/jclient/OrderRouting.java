package jclient;

/**
 * <h3>Description:</h3>
 * How an order is routed: automatically (smart routing picks the venue) or directly to the venue
 * the user named.
 */
public class OrderRouting {
    private final boolean automatic;

    public OrderRouting(boolean automatic) {
        this.automatic = automatic;
    }

    public boolean isAutomatic() {
        return automatic;
    }
}
