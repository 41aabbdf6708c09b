/*
 * Window callback that casts each supplied client window to a book item and activates it.
 */
package trader.common;

import lannovio.BookItem;

import jclient.ClientWindow;

class BookRowHandler implements WindowCallback {

	BookRowHandler(BookOwner bookOwner) {
		owner = bookOwner;
	}

	public void apply(ClientWindow row) {
		// A row that is not a BookItem fails here with a ClassCastException.
		BookItem item = (BookItem) row;
		item.activate();
	}

	final BookOwner owner;
}
