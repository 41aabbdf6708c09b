package trader.common;

import java.awt.Window;

/**
 * Holds the one open window of a kind, and forgets it when it closes.
 */
public class WindowTracker {
	private Window window;

	public synchronized Window getWindow() {
		return window;
	}
	/** Tracks the window until it closes. */
	public synchronized void setWindow(Window window) {
		this.window = window;
		if (window != null)
			window.addWindowListener(new WindowCloseHandler(this));
	}
	public synchronized boolean isOpen() {
		return window != null;
	}
}
