/*
 * Exposes an order's side text as the value of one shared attribute tagged Side, read from the
 * order each time.
 */
package norrivio.attribs.holder;

import jclient.FixOrder;
import norrivio.Attribute;
import trader.common.tag.FieldTag;

/**
 * The order's side (buy, sell, short sale).
 */
public class SideHolder extends Attribute {
	public static final SideHolder INSTANCE = new SideHolder();

	private SideHolder() {
		super(new FieldTag("Side"));
	}

	@Override
	public Object getValue(FixOrder order) {
		return order.getSideText(false);
	}
}
