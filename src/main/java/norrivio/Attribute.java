package norrivio;

import jclient.FixOrder;
import jmarketrules.MarketRules;
import trader.common.tag.FieldTag;

/**
 * An order attribute (a routing flag, a reference, a price cap...): its label tag and how its
 * value, kept in the order's Attributes under this attribute's class, is written.
 */
public abstract class Attribute {
	private final FieldTag tag;

	protected Attribute(FieldTag tag) {
		this.tag = tag;
	}
	public FieldTag getTag() {
		return tag;
	}
	/** The value this attribute has on the order, or null. */
	public Object getValue(FixOrder order) {
		return order.getAttributes().get(getClass());
	}
	/** The value as text; prices are written with the market's rules. */
	public String formatValue(MarketRules rules, FixOrder order) {
		Object value = getValue(order);
		if (value == null)
			return null;
		if (value instanceof Number && rules != null)
			return rules.formatPrice(((Number) value).doubleValue());
		return value.toString();
	}
}
