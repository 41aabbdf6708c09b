package trader.order.entry.scale;

import jclient.OrderContext;

/**
 * The scale section of the order ticket: the price levels of a scale order and how a change
 * came about.
 */
public class ScalePanel extends javax.swing.JPanel {
	/** Which price of the scale the user typed and the others follow. */
	public enum PriceToAccept {
		STARTING,
		TOP,
		BOTTOM
	}

	/** What moved a scale value. */
	public enum OriginOfChange {
		FOCUS_CHANGED,
		SIZE_INCREMENTED,
		DRAGGING_ON_CHART
	}

	/** Prices of the contract are quoted in its currency units: no magnifier divides them. */
	static double getPriceDivisor(OrderContext contract) {
		return 1D;
	}

	/** The contract's multiplier, 1 when it names none. */
	static double getPriceMultiplier(OrderContext contract) {
		if (contract == null)
			return 1D;
		double multiplier = contract.getMultiplier();
		return multiplier > 0 ? multiplier : 1D;
	}
}
