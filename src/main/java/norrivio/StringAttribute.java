package norrivio;

import feature.selector.SelectorGroup;

import jclient.FixOrder;
import jfix.MessageBuilder;
import syvivio.OrderDimension;
import syvivio.ValueType;
import obtator.trader.common.tag.Tag;
import trader.common.tag.FieldTag;

/**
 * An attribute holding text, written into the order message under its FIX tag. It applies while
 * its selector group is switched on.
 */
public abstract class StringAttribute extends Attribute {
	private final int fixTag;
	private final ValueType type;
	private final SelectorGroup selector;
	private final int id;
	private final String defaultValue;

	protected StringAttribute(int fixTag, ValueType type, SelectorGroup selector, int id, String defaultValue) {
		this(fixTag, type, selector, id, defaultValue, null);
	}

	protected StringAttribute(int fixTag, ValueType type, SelectorGroup selector, int id, String defaultValue, Tag tag) {
		super(tag == null || tag instanceof FieldTag ? (FieldTag) tag : new FieldTag(tag.getName()));
		this.fixTag = fixTag;
		this.type = type;
		this.selector = selector;
		this.id = id;
		this.defaultValue = defaultValue;
	}

	@Override
	public SelectorGroup getSelector() {
		return selector;
	}

	/** The text chosen in the selections, or the default. */
	public String getString(Attributes selections) {
		Object value = selections == null ? null : selections.get(this);
		return value == null ? defaultValue : value.toString();
	}

	public boolean isApplicable(FixOrder order, Attributes selections, OrderDimension dim) {
		return selector == null || selector.isEnabled();
	}

	/** Adds the text under the FIX tag; an attribute with no tag or no text adds nothing. */
	public void encode(MessageBuilder builder, Attributes selections) throws AttributeException {
		String value = getString(selections);
		if (fixTag > 0 && value != null && value.length() > 0)
			builder.add(fixTag, value);
	}
}
