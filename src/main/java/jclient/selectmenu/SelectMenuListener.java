package jclient.selectmenu;

import jutils.ValueSource;

/**
 * Told about the contracts chosen in a selection menu, or about the error that ended it.
 */
public interface SelectMenuListener {
	void onSelection(ValueSource selection);

	void onError(Object source, String message);
}
