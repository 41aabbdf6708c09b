package jcolumn;

import jclient.record.ChangeMode;

/**
 * Orders rows by their change since the close, absolute.
 */
class AbsoluteChangeComparator extends ChangeValueComparator {
	AbsoluteChangeComparator() {
		super( ChangeMode.ABSOLUTE, false);
	}
}
