/*
 * Loads each button image set once, when the class initialises, and shares it through constants;
 * the private constructor keeps the class from being instantiated.
 */
package obtator.trader.common;

import trader.common.IconSet;
import trader.common.ImageResource;

/**
 * The artwork of the internal frame buttons.
 */
public class CommonIcons {
	public static final IconSet windowIcons = new ImageResource("window_icons", 16);
	public static final IconSet pushInIcon = new ImageResource("push_in", 12);
	public static final IconSet pushOutIcon = new ImageResource("push_out", 12);
	public static final IconSet helpShortcutIcon = new ImageResource("help_shortcut", 12);

	private CommonIcons() {
	}
}
