/*
 * Slot filter that accepts only book items of a given window type whose book key matches the
 * stored order context through ComboMatcher.
 */
package trader.common;

import lannovio.BookItem;
import lannovio.IRestrictedWindow;

import jclient.ClientWindow;
import jclient.OrderContext;

import jalrorio.ComboMatcher;

class WindowFilter implements SlotFilter {

	WindowFilter(WindowLauncher windowFactory, IRestrictedWindow.Type type, OrderContext orderContext) {
		owner = windowFactory;
		windowType = type;
		context = orderContext;
	}

	public boolean accepts(ClientWindow item) {
		// Every item must be a BookItem, or the cast throws a ClassCastException.
		BookItem bookItem = (BookItem) item;
		// The type is checked first, so items of other types never reach the key match.
		if (bookItem.getWindowType() == windowType) {
			return ComboMatcher.matches(context, bookItem.getInfo().getKey());
		}
		return false;
	}

	final OrderContext context;
	final IRestrictedWindow.Type windowType;
	final WindowLauncher owner;
}
