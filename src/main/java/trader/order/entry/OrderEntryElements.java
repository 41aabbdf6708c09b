package trader.order.entry;

import trader.common.composite.ComponentElement;

/**
 * The sections of the order ticket that can be opened directly.
 */
public class OrderEntryElements {
	public static final ComponentElement ATTACHED_ORDERS = new ComponentElement("Attached_Orders",
			ji18n.LanguageBundles.getDisplayString("Attached_Orders"), null);

	private OrderEntryElements() {
	}
}
