/*
 * Defines one shared volatility attribute, tagged Volatility and placed in the volatility selector
 * group, whose applicability depends on the order's effective type.
 */
package norrivio.attribs;

import feature.selector.SelectorGroup;
import feature.selector.Selectors;
import jclient.FixOrder;
import norrivio.Attribute;
import norrivio.Attributes;
import norrivio.attribs.holder.AttributeHolder;
import syvivio.OrderDimension;
import syvivio.OrderType;
import trader.common.tag.FieldTag;

/**
 * The volatility of a volatility order, in percent. Applies to volatility (smart limit) orders.
 */
public class Volatility extends Attribute {
	public static final Volatility INSTANCE = new Volatility();

	private Volatility() {
		super(new FieldTag("Volatility"));
	}

	public SelectorGroup getSelector() {
		return Selectors.VOLATILITY;
	}

	public boolean isApplicable(FixOrder order, Attributes set, OrderDimension dim) {
		// The type comes from the set first, then from the order; only a smart limit type reaches
		// the inherited check.
		return OrderType.SMART_LIMIT == AttributeHolder.orderTypeOf(order, set) && super.isApplicable(order, set, dim);
	}
}
