package obtator.trader.common;

import trader.common.IconSet;
import trader.common.ImageResource;

/**
 * The artwork of the on-screen keyboard button.
 */
public class KeyboardIcons {
	public static final IconSet KEYBOARD = new ImageResource("keyboard", 16);
	public static final IconSet KEYBOARD_SELECTED = new ImageResource("keyboard_selected", 16);

	private KeyboardIcons() {
	}
}
