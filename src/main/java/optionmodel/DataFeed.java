package optionmodel;

import java.util.concurrent.CopyOnWriteArrayList;

import com.ib.nia.service.DataSubscription;

/**
 * The market-data feed of the pricing models: the subscriptions that want data for their contracts.
 */
public final class DataFeed {
	private static final CopyOnWriteArrayList<DataSubscription> subscriptions = new CopyOnWriteArrayList<>();

	private DataFeed() {
	}

	/** Adds the subscription once; a second subscribe of the same one is ignored. */
	public static void subscribe(DataSubscription subscription) {
		subscriptions.addIfAbsent(subscription);
	}

	public static void unsubscribe(DataSubscription subscription) {
		subscriptions.remove(subscription);
	}

	/** Hands a market data update to the subscriptions of its contract. */
	public static void publish(com.ib.nia.model.data.MarketData data) {
		for (DataSubscription s : subscriptions) {
			if (s.getContractId().equals(data.getContract())) {
				s.onData(new com.ib.nia.model.data.MarketData[] { data });
			}
		}
	}
}
