package feature.details.common;

import jclient.FixOrder;
import norrivio.Attribute;
import trader.common.tag.FieldTag;

/**
 * The order type as chosen in an order's details.
 */
public class OrderTypeSelector extends Attribute {
	public static final OrderTypeSelector INSTANCE = new OrderTypeSelector();

	private OrderTypeSelector() {
		super(new FieldTag("Order_Type"));
	}

	@Override
	public Object getValue(FixOrder order) {
		return order.getOrderType();
	}
}
