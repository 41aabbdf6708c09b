package trader.workspace.predefined;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

/**
 * The screens of this machine, as the predefined workspaces place their windows on them.
 */
public class ScreenLayout {
	private static final ScreenLayout INSTANCE = new ScreenLayout();

	public static ScreenLayout getInstance() {
		return INSTANCE;
	}

	/**
	 * The screen that shows the largest part of the rectangle. When none shows any of it, the
	 * answer is null if exact is set, else the default screen.
	 */
	public GraphicsConfiguration findScreen(Rectangle bounds, boolean exact) {
		GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
		if (GraphicsEnvironment.isHeadless())
			return null;
		GraphicsConfiguration best = null;
		long bestArea = 0;
		GraphicsDevice[] devices = env.getScreenDevices();
		for (int i = 0; i < devices.length; i++) {
			GraphicsConfiguration gc = devices[i].getDefaultConfiguration();
			Rectangle common = gc.getBounds().intersection(bounds);
			long area = common.isEmpty() ? 0 : (long) common.width * common.height;
			if (area > bestArea) {
				bestArea = area;
				best = gc;
			}
		}
		if (best == null && !exact)
			best = env.getDefaultScreenDevice().getDefaultConfiguration();
		return best;
	}
}
