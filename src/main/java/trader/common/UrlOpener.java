package trader.common;

import java.awt.Desktop;
import java.net.URI;

import jutils.Log;

/**
 * Opens a web address in the system browser; where there is none, the address is logged.
 */
public class UrlOpener {
	private UrlOpener() {
	}
	public static void open(String url) {
		try {
			if (!java.awt.GraphicsEnvironment.isHeadless() && Desktop.isDesktopSupported()
					&& Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(new URI(url));
				return;
			}
		} catch (Exception e) {
			Log.error("cannot open " + url + ": " + e);
			return;
		}
		Log.warn("no browser to open " + url);
	}
}
