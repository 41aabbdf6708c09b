package pelbetec.selection;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import jclient.OrderContext;
import jclient.RssRow;

/**
 * Operations on arrays of selected rows.
 */
public class SelectionUtils {

	private SelectionUtils() {
	}

	/** The rows the filter takes (all rows for a null filter). */
	public static AccountInfo[] filter(AccountInfo[] items, SelectionFilter filter) {
		return Selections.filter(items, filter);
	}

	/** True when the filter takes at least one row. */
	public static boolean contains(AccountInfo[] items, SelectionFilter filter) {
		return Selections.filter(items, filter).length > 0;
	}

	/** The items as AccountInfos (items of another kind are wrapped). */
	public static AccountInfo[] toAccountInfos(SelectionItem[] items) {
		return Selections.toAccountInfos(items);
	}

	/** The distinct contracts of the rows, in order. */
	public static OrderContext[] getContexts(AccountInfo[] items) {
		Set set = new LinkedHashSet();
		for (int i = 0; items != null && i < items.length; i++) {
			if (items[i].getContext() != null) {
				set.add(items[i].getContext());
			}
		}
		return (OrderContext[]) set.toArray(new OrderContext[set.size()]);
	}

	/** The rows that are news-feed rows. */
	public static RssRow[] getRssRows(AccountInfo[] items) {
		List out = new ArrayList();
		for (int i = 0; items != null && i < items.length; i++) {
			if (items[i].getRow() instanceof RssRow) {
				out.add(items[i].getRow());
			}
		}
		return (RssRow[]) out.toArray(new RssRow[out.size()]);
	}

	/** The keys (contracts) of the rows as a set. */
	public static Set toKeySet(AccountInfo[] items) {
		return new LinkedHashSet(java.util.Arrays.asList(getContexts(items)));
	}
}
