package obtator.trader.common;

import trader.common.IconSet;
import trader.common.ImageResource;

/**
 * The artwork of the login windows.
 */
public class Icons {
	public static final IconSet INFO = new ImageResource("info", 16);
	public static final IconSet WARNING = new ImageResource("warning", 16);

	private Icons() {
	}
}
