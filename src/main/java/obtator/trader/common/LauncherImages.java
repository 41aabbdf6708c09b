package obtator.trader.common;

import trader.common.IconSet;
import trader.common.ImageResource;

/**
 * The artwork of the splash screen.
 */
public class LauncherImages {
	/** The splash picture; released once the splash screen is gone. */
	public static final Releasable SPLASH = new Releasable("splash", 400, 300);
	public static final IconSet HIDE = new ImageResource("splash_hide", 16);
	public static final IconSet CLOSE = new ImageResource("splash_close", 16);

	/** Artwork that can drop its image when it is no longer shown. */
	public static class Releasable {
		private final String name;
		private final int width;
		private final int height;
		private ImageResource resource;

		Releasable(String name, int width, int height) {
			this.name = name;
			this.width = width;
			this.height = height;
		}
		public synchronized javax.swing.Icon getIcon() {
			if (resource == null)
				resource = new ImageResource(name, width, height);
			return resource.getIcon();
		}
		public synchronized void release() {
			resource = null;
		}
	}

	private LauncherImages() {
	}
}
