/*
 * Single shared attribute tied to the volatility selector group, applicable only when the order
 * type read from the order and attribute set is smart limit.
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
 * Whether the order's price follows the underlying continuously. Applies to volatility (smart limit) orders.
 */
public class ContinuousUpdate extends Attribute {
	/**
	 * The only instance, since the constructor is private.
	 */
	public static final ContinuousUpdate INSTANCE = new ContinuousUpdate();

	private ContinuousUpdate() {
		super(new FieldTag("Continuous_Update"));
	}

	public SelectorGroup getSelector() {
		return Selectors.VOLATILITY;
	}

	public boolean isApplicable(FixOrder order, Attributes set, OrderDimension dim) {
		// The type test runs first; the inherited check then also needs a non-null order and the
		// volatility group enabled.
		return OrderType.SMART_LIMIT == AttributeHolder.orderTypeOf(order, set) && super.isApplicable(order, set, dim);
	}
}
