package norrivio;

import trader.common.tag.FieldTag;

/**
 * An attribute that is either on or off; the order keeps its state under the attribute's class.
 */
public abstract class BooleanAttribute extends Attribute {
	protected BooleanAttribute(FieldTag tag) {
		super(tag);
	}
}
