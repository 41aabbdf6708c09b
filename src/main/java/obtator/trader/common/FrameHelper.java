package obtator.trader.common;

import java.awt.Window;

/**
 * Keeps a login window's place: it remembers the window it serves and centres it on the screen.
 */
public class FrameHelper {
	private final Window window;

	public FrameHelper(Window window) {
		this.window = window;
	}
	public Window getWindow() {
		return window;
	}
	public void center() {
		window.setLocationRelativeTo(null);
	}
}
