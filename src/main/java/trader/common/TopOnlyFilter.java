package trader.common;

import jclient.ClientWindow;

import lannovio.BookItem;
import lannovio.IRestrictedWindow;

/** Book windows that show the top of the book only (not market depth). */
class TopOnlyFilter implements SlotFilter {
	public boolean accepts(ClientWindow window) {
		return window instanceof BookItem
				&& ((BookItem) window).getWindowType() != IRestrictedWindow.Type.MARKET_DEPTH_WINDOW;
	}
}
