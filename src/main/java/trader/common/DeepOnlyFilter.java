/*
 * Admits only book windows of the market depth type; any other window, book or not, is refused.
 */
package trader.common;

import jclient.ClientWindow;

import lannovio.BookItem;
import lannovio.IRestrictedWindow;

/** Market depth (deep book) windows only. */
class DeepOnlyFilter implements SlotFilter {
	public boolean accepts(ClientWindow window) {
		return window instanceof BookItem
				&& ((BookItem) window).getWindowType() == IRestrictedWindow.Type.MARKET_DEPTH_WINDOW;
	}
}
