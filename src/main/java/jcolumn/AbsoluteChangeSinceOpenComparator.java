package jcolumn;

import jclient.record.ChangeMode;

/**
 * Orders rows by their change since the open, absolute.
 */
class AbsoluteChangeSinceOpenComparator extends ChangeValueComparator {
	AbsoluteChangeSinceOpenComparator() {
		super( ChangeMode.ABSOLUTE, true);
	}
}
