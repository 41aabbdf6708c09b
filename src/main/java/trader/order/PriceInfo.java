package trader.order;

import jutils.Log;

/**
 * A price of an order (its limit price, or its other price: stop or pegged offset); unset is
 * Double.MAX_VALUE.
 */
public class PriceInfo {
	private final double price;

	public PriceInfo(double price) {
		this.price = price;
	}

	public double getPrice() {
		return price;
	}

	public static boolean isValid(PriceInfo info) {
		return info != null && Log.isValid(info.price);
	}
}
