package norrivio.attribs.holder;

import norrivio.Attribute;
import trader.common.tag.FieldTag;

/**
 * The trailing amount of a trailing order, kept in the order's attributes.
 */
public class TrailingAmountHolder extends Attribute {
	public static final TrailingAmountHolder INSTANCE = new TrailingAmountHolder();

	private TrailingAmountHolder() {
		super(new FieldTag("Trailing_Amount"));
	}
}
