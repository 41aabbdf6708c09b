package norrivio.attribs.holder;

import jclient.FixOrder;
import norrivio.Attribute;
import trader.common.tag.FieldTag;

/**
 * The order's size, with the filled part once it has fills.
 */
public class SizeHolder extends Attribute {
	public static final SizeHolder INSTANCE = new SizeHolder();

	private SizeHolder() {
		super(new FieldTag("Size"));
	}

	@Override
	public Object getValue(FixOrder order) {
		return order.getSizeText();
	}
}
