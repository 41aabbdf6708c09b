/*
 * Defines one shared attribute, tagged Volatility_Type, for the daily-or-annual choice; it uses
 * the same selector group and the same smart-limit rule as the volatility attribute.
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
 * Whether the volatility is daily or annual. Applies to volatility (smart limit) orders.
 */
public class VolatilityType extends Attribute {
	public static final VolatilityType INSTANCE = new VolatilityType();

	private VolatilityType() {
		super(new FieldTag("Volatility_Type"));
	}

	public SelectorGroup getSelector() {
		return Selectors.VOLATILITY;
	}

	public boolean isApplicable(FixOrder order, Attributes set, OrderDimension dim) {
		// A type chosen in the set overrides the order's own, and any type other than smart limit
		// skips the inherited check.
		return OrderType.SMART_LIMIT == AttributeHolder.orderTypeOf(order, set) && super.isApplicable(order, set, dim);
	}
}
