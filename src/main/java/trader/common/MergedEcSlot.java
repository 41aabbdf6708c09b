package trader.common;

import jclient.OrderContext;

/**
 * The slot of a contract routed through SMART: its book merges the books of every exchange.
 */
public class MergedEcSlot extends EcSlot {

	public MergedEcSlot(OrderContext context) {
		super(context);
	}
}
