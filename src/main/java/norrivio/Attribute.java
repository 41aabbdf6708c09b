package norrivio;

import feature.selector.SelectorGroup;
import jclient.FixOrder;
import jmarketrules.MarketRules;
import syvivio.OrderDimension;
import syvivio.OrderType;
import trader.common.DisplayException;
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
	/** The key the value is kept under: the attribute's class name. */
	public String getKey() {
		return getClass().getName();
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
	/** The selector group that switches this attribute on; null when it is always on. */
	public SelectorGroup getSelector() {
		return null;
	}
	/** True when the order can carry this attribute: while its selector group is on. */
	public boolean isSupported(FixOrder order) {
		SelectorGroup selector = getSelector();
		return order != null && (selector == null || selector.isEnabled());
	}
	public boolean isApplicable(FixOrder order, Attributes set, OrderDimension dim) {
		return isSupported(order);
	}
	public boolean isEditable(FixOrder order, Attributes set, OrderDimension dim) {
		return isApplicable(order, set, dim);
	}
	/** Checks the text typed for this attribute before it is stored; any text is taken here. */
	public void validate(String text, FixOrder order, String account) throws DisplayException {
	}
	/** Stores the text typed for this attribute on the order. */
	public void applyTextForType(String text, FixOrder order, OrderType type) throws DisplayException {
		order.getAttributes().set(getClass(), text == null || text.length() == 0 ? null : text);
	}
	/** Stores the text typed for this attribute in the given set of attributes. */
	public void applyTextForAttributes(String text, FixOrder order, Attributes set) throws DisplayException {
		(set == null ? order.getAttributes() : set).set(getClass(), text == null || text.length() == 0 ? null : text);
	}
}
