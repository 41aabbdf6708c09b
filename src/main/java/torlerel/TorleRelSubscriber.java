package torlerel;

/**
 * Holder of the generic-tick subscriptions of one contract; tags create their subscriptions for
 * it.
 */
public interface TorleRelSubscriber extends TickSubscriptionTarget {
}
