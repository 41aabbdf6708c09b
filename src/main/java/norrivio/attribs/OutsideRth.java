package norrivio.attribs;

import feature.selector.SelectorGroup;
import feature.selector.Selectors;
import jclient.FixOrder;
import norrivio.BooleanAttribute;
import trader.common.tag.TagLabels;

/**
 * The order attribute that lets an order trade outside regular trading hours.
 */
public class OutsideRth extends BooleanAttribute {
	public static final OutsideRth INSTANCE = new OutsideRth();

	private OutsideRth() {
		super(TagLabels.OUTSIDE_RTH);
	}

	/** The attribute is set on the order and on. */
	public boolean isSetOn(FixOrder order) {
		return Boolean.TRUE.equals(getValue(order));
	}

	/** Always on: the order ticket's box asks no group to be switched on. */
	@Override
	public SelectorGroup getSelector() {
		return Selectors.DEFAULT;
	}

	public boolean isSupportedBy(FixOrder order) {
		return isSupported(order);
	}
}
