package jcolumn;

import jclient.record.ChangeMode;

/**
 * Orders rows by their change since the open, in percent.
 */
class PercentChangeSinceOpenComparator extends ChangeValueComparator {
	PercentChangeSinceOpenComparator() {
		super( ChangeMode.PERCENT, true);
	}
}
