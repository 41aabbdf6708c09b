package norrivio.attribs.holder;

import jclient.FixOrder;
import norrivio.Attribute;
import trader.common.tag.FieldTag;

/**
 * The order's stop (trigger) price; none while it has none.
 */
public class StopPriceHolder extends Attribute {
	public static final StopPriceHolder INSTANCE = new StopPriceHolder();

	private StopPriceHolder() {
		super(new FieldTag("Aux_Price"));
	}

	@Override
	public Object getValue(FixOrder order) {
		return order.getStopPrice() == Double.MAX_VALUE ? null : Double.valueOf(order.getStopPrice());
	}
}
