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
 * Which price of the underlying (average or bid/ask) the order refers to. Applies to volatility (smart limit) orders.
 */
public class ReferencePriceType extends Attribute {
	public static final ReferencePriceType INSTANCE = new ReferencePriceType();

	private ReferencePriceType() {
		super(new FieldTag("Reference_Price_Type"));
	}

	public SelectorGroup getSelector() {
		return Selectors.VOLATILITY;
	}

	public boolean isApplicable(FixOrder order, Attributes set, OrderDimension dim) {
		return OrderType.SMART_LIMIT == AttributeHolder.orderTypeOf(order, set) && super.isApplicable(order, set, dim);
	}
}
