package norrivio.attribs;

import jclient.FixOrder;
import norrivio.Attribute;
import trader.common.tag.TagLabels;

/**
 * The order attribute that lets an order trade outside regular trading hours.
 */
public class OutsideRth extends Attribute {
	public static final OutsideRth INSTANCE = new OutsideRth();

	private OutsideRth() {
		super(TagLabels.OUTSIDE_RTH);
	}

	/** The attribute is set on the order and on. */
	public boolean isSetOn(FixOrder order) {
		return Boolean.TRUE.equals(getValue(order));
	}

	public boolean isSupportedBy(FixOrder order) {
		return isSupported(order);
	}
}
