package trader.common;

import jclient.ClientWindow;

import lannovio.BookItem;

/** Every book window, whatever data it was granted. */
class GrantedFilter implements SlotFilter {
	public boolean accepts(ClientWindow window) {
		return window instanceof BookItem;
	}
}
