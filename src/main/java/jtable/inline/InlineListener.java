package jtable.inline;

import jtable.jtsrow.JtsRow;

/**
 * Told when a row of a table is expanded in place.
 */
public interface InlineListener {
	void onInlineExpanded( int row, JtsRow jtsRow);
}
