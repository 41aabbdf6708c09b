package trader.common;

import jutils.Log;

/**
 * Tells the user a short message (with no window of its own to attach it to).
 */
public class Messages {
	private Messages() {
	}

	public static void show(String message) {
		if (message == null || message.length() == 0)
			return;
		Log.showMessage(null, message);
	}
}
