package obtator.trader.common.tag;

import trader.common.tag.FieldTag;

/**
 * Tool tips of the on-screen keyboard button.
 */
public class KeyboardTag {
	public static final FieldTag OPEN_KEYBOARD = new FieldTag("Open_keyboard");
	public static final FieldTag CLOSE_KEYBOARD = new FieldTag("Close_keyboard");
}
