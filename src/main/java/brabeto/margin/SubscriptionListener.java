package brabeto.margin;

import ia.margin.SubscriptionHub;

/**
 * Told when the market data of a subscription hub's contract changed.
 */
public interface SubscriptionListener {

	public void onSelectionChanged(SubscriptionHub hub);
}
