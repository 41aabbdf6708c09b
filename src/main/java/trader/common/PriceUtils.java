package trader.common;

import jclient.FixOrder;

/**
 * Prices read from an order.
 */
public class PriceUtils {
	private PriceUtils() {
	}
	/** The order's limit price; Double.MAX_VALUE (no price) for a missing order. */
	public static double getLimitPrice(FixOrder order) {
		return order == null ? Double.MAX_VALUE : order.getPrice();
	}
}
