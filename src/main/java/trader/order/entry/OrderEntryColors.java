package trader.order.entry;

import java.awt.Color;

/**
 * Colours of the order ticket fields.
 */
public final class OrderEntryColors {
	private static final Color HIGHLIGHT = new Color(255, 255, 190);

	private OrderEntryColors() {
	}

	/** Background of a field the ticket marks as checked. */
	public static Color highlight() {
		return HIGHLIGHT;
	}
}
