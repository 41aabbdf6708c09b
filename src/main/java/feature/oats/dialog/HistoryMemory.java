package feature.oats.dialog;

import jutils.ArString;

import trader.common.tag.FieldTag;

/**
 * The values entered before in one order field (named by its tag), most recent first; the list
 * lives in the settings and is read through getValues on every call.
 */
public abstract class HistoryMemory {

	public abstract ArString getValues();

	public abstract FieldTag getTag();

	/** Puts the value first (moving it if it was there) and drops the oldest beyond MemoryList.MAX_SIZE. */
	public void remember(String value) {
		ArString list = getValues();
		if (list == null || value == null || value.trim().length() == 0) {
			return;
		}
		list.remove( value);
		list.add( 0, value);
		while (list.size() > MemoryList.MAX_SIZE) {
			list.remove( list.size() - 1);
		}
	}

	public boolean contains(String value) {
		ArString list = getValues();
		return list != null && list.contains( value);
	}
}
