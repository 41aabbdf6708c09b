package norrivio.attribs.holder;

import norrivio.Attribute;
import trader.common.tag.FieldTag;

/**
 * The offset of a relative (pegged) order, kept in the order's attributes.
 */
public class RelativeOffsetHolder extends Attribute {
	public static final RelativeOffsetHolder INSTANCE = new RelativeOffsetHolder();

	private RelativeOffsetHolder() {
		super(new FieldTag("Offset_Amount"));
	}
}
