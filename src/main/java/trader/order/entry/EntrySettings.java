package trader.order.entry;

/**
 * Settings of the order entry forms shared by all tickets.
 */
public final class EntrySettings {
	/** Whether the forms show the separate limit price field of stop-limit orders. */
	private static boolean limitPriceShown;

	private EntrySettings() {
	}

	public static boolean showLimitPrice() {
		return limitPriceShown;
	}
}
