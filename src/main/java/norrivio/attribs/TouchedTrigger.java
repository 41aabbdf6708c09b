package norrivio.attribs;

import norrivio.Attribute;
import trader.common.tag.FieldTag;

/**
 * The trigger price of an if-touched order, kept in the order's attributes.
 */
public class TouchedTrigger extends Attribute {
	public static final TouchedTrigger INSTANCE = new TouchedTrigger();

	private TouchedTrigger() {
		super(new FieldTag("Trigger_Price"));
	}
}
