package veldaren;

import java.awt.Window;

/**
 * Window helpers.
 */
public final class WindowUtil {
	private WindowUtil() {
	}

	/** Pins the window on top of the others, or releases it. */
	public static void setOnTop(Window window, boolean onTop) {
		if (window != null) {
			window.setAlwaysOnTop(onTop);
		}
	}
}
