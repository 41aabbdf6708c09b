package jclient;

/**
 * The current account's positions, as summed from the session's trades.
 */
public class PositionTracker {
    /** The net position in the contract: positive when long, negative when short. */
    public double getPosition(OrderContext context) {
        return context.getPosition().getSize();
    }
}
