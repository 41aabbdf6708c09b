package jcolumn;

import jclient.record.ChangeMode;

/**
 * Orders rows by their change since the close, in percent.
 */
class PercentChangeComparator extends ChangeValueComparator {
	PercentChangeComparator() {
		super( ChangeMode.PERCENT, false);
	}
}
