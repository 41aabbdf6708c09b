/*
 * Holds the window that security-definition windows take as parent; setParentWindow replaces it
 * after construction, and null is kept as given.
 */
package elrelin;

import java.awt.Window;

/**
 * Where security-definition windows open: their parent window.
 */
public class SecDefContext {
	private Window parentWindow;

	public SecDefContext(Window parentWindow) {
		this.parentWindow = parentWindow;
	}

	public Window getParentWindow() {
		return parentWindow;
	}

	public void setParentWindow(Window parentWindow) {
		this.parentWindow = parentWindow;
	}
}
