package obtator.trader.common;

import trader.common.IconSet;
import trader.common.ImageResource;

/**
 * The artwork of the internal frame buttons.
 */
public class CommonIcons {
	public static final IconSet windowIcons = new ImageResource("window_icons", 16);

	private CommonIcons() {
	}
}
