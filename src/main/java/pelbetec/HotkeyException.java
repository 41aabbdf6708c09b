package pelbetec;

/**
 * Thrown by a hotkey action that cannot run on the current selection.
 */
public class HotkeyException extends Exception {

	public HotkeyException(String message) {
		super(message);
	}

	public HotkeyException(String message, Throwable cause) {
		super(message, cause);
	}

	/** Nothing usable is selected for the action. */
	public static HotkeyException invalidSelection() {
		return new HotkeyException("Invalid selection");
	}

	/** The selection holds no order the action can work on. */
	public static HotkeyException invalidOrder() {
		return new HotkeyException("Invalid order");
	}
}
