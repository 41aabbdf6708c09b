/*
 * Loads the window icon once, when the class initialises, and hands out its image; nothing can
 * instantiate the class.
 */
package obtator.trader.common.icons;

import java.awt.Image;

import trader.common.ImageResource;

/**
 * The application's window icon.
 */
public class AppIcons {
	private static final ImageResource APP = new ImageResource("app_icon", 32);

	public static Image getAppImage() {
		return APP.getImage();
	}

	private AppIcons() {
	}
}
