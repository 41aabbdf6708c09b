/*
 * Exposes an order's destination name as the value of one shared attribute tagged Destination.
 */
package norrivio.attribs.holder;

import jclient.FixOrder;
import norrivio.Attribute;
import trader.common.tag.FieldTag;

/**
 * The exchange (destination) the order is routed to.
 */
public class ExchangeHolder extends Attribute {
	public static final ExchangeHolder INSTANCE = new ExchangeHolder();

	private ExchangeHolder() {
		super(new FieldTag("Destination"));
	}

	@Override
	public Object getValue(FixOrder order) {
		// The order must be non-null, and the name is read from it on each call.
		return order.getDestinationName();
	}
}
