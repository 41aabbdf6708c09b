/*
 * Exposes an order's type, exactly as the order reports it, as the value of one shared attribute
 * tagged Type.
 */
package norrivio.attribs.holder;

import jclient.FixOrder;
import norrivio.Attribute;
import trader.common.tag.FieldTag;

/**
 * The order's type.
 */
public class OrderTypeHolder extends Attribute {
	public static final OrderTypeHolder INSTANCE = new OrderTypeHolder();

	private OrderTypeHolder() {
		super(new FieldTag("Type"));
	}

	@Override
	public Object getValue(FixOrder order) {
		return order.getOrderType();
	}
}
