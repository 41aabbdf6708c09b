package norrivio.attribs;

import norrivio.Attribute;
import trader.common.tag.FieldTag;

/**
 * The limit price offset of a trailing stop limit order, kept in the order's attributes.
 */
public class LimitPriceOffset extends Attribute {
	public static final LimitPriceOffset INSTANCE = new LimitPriceOffset();

	private LimitPriceOffset() {
		super(new FieldTag("Lmt_Price_Offset"));
	}
}
