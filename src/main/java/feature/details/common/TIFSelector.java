package feature.details.common;

import jclient.FixOrder;
import norrivio.Attribute;
import trader.common.tag.FieldTag;

/**
 * The time in force as chosen in an order's details.
 */
public class TIFSelector extends Attribute {
	public static final TIFSelector INSTANCE = new TIFSelector();

	private TIFSelector() {
		super(new FieldTag("TIF"));
	}

	@Override
	public Object getValue(FixOrder order) {
		return order.getTif();
	}
}
