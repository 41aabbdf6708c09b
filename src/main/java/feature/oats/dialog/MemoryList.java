package feature.oats.dialog;

import jutils.ArString;

/**
 * The values a user typed before in one field, most recent first; the list itself lives in the
 * settings and is read through getList on every call.
 */
public abstract class MemoryList {

	/** How many values are kept. */
	public static final int MAX_SIZE = 20;

	public abstract ArString getList();

	/** Puts the value first (moving it if it was there) and drops the oldest beyond MAX_SIZE. */
	public void remember(String value) {
		ArString list = getList();
		if (list == null || value == null || value.trim().length() == 0) {
			return;
		}
		list.remove( value);
		list.add( 0, value);
		while (list.size() > MAX_SIZE) {
			list.remove( list.size() - 1);
		}
	}

	public String[] getValues() {
		ArString list = getList();
		if (list == null) {
			return new String[0];
		}
		String[] values = new String[list.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = list.getString( i);
		}
		return values;
	}
}
