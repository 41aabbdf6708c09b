package norrivio.attribs.holder;

import jclient.FixOrder;
import norrivio.Attribute;
import syvivio.OrderType;
import trader.common.tag.FieldTag;

/**
 * The order's limit price; none while it has no price.
 */
public class LimitPriceHolder extends Attribute {
	public static final LimitPriceHolder INSTANCE = new LimitPriceHolder();

	private LimitPriceHolder() {
		super(new FieldTag("Lmt_Price"));
	}

	@Override
	public Object getValue(FixOrder order) {
		return order.getPrice() == Double.MAX_VALUE ? null : Double.valueOf(order.getPrice());
	}

	/** True for order types (FIX type codes) that carry a limit price. */
	public static boolean hasLimitPrice(String orderType) {
		return orderType != null && OrderType.fromFixString(orderType).hasLimitPrice();
	}
}
