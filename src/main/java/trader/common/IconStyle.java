package trader.common;

import java.awt.Image;
import java.net.URL;

/**
 * Where the images of one style come from and how they are loaded.
 */
public interface IconStyle {
	/** The location of the named image, or null when there is none. */
	URL findImage(String name);

	/** The named image at the size; a blank placeholder when the image cannot be had. */
	Image loadImage(String name, int width, int height);
}
