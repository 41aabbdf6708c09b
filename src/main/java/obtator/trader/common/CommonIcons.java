package obtator.trader.common;

import trader.common.IconSet;
import trader.common.ImageResource;

/**
 * The artwork of the internal frame buttons.
 */
public class CommonIcons {
	public static final IconSet windowIcons = new ImageResource("window_icons", 16);
	public static final javax.swing.Icon pushInIcon = new ImageResource("push_in", 12).getIcon();
	public static final javax.swing.Icon pushOutIcon = new ImageResource("push_out", 12).getIcon();
	public static final javax.swing.Icon helpShortcutIcon = new ImageResource("help_shortcut", 12).getIcon();

	private CommonIcons() {
	}
}
