package pelbetec.selection;

import java.util.ArrayList;
import java.util.List;

/**
 * The array operations the selection interfaces need (SelectionUtils hands them out).
 */
final class Selections {

	private Selections() {
	}

	/** The rows the filter takes (all rows for a null filter). */
	public static AccountInfo[] filter(AccountInfo[] items, SelectionFilter filter) {
		if (items == null) {
			return new AccountInfo[0];
		}
		if (filter == null) {
			return items;
		}
		List out = new ArrayList();
		for (int i = 0; i < items.length; i++) {
			if (filter.accepts(items[i])) {
				out.add(items[i]);
			}
		}
		return (AccountInfo[]) out.toArray(new AccountInfo[out.size()]);
	}

	/** The items as AccountInfos (items of another kind are wrapped). */
	public static AccountInfo[] toAccountInfos(SelectionItem[] items) {
		if (items == null) {
			return new AccountInfo[0];
		}
		if (items instanceof AccountInfo[]) {
			return (AccountInfo[]) items;
		}
		AccountInfo[] out = new AccountInfo[items.length];
		for (int i = 0; i < items.length; i++) {
			SelectionItem item = items[i];
			if (item instanceof AccountInfo) {
				out[i] = (AccountInfo) item;
			} else {
				out[i] = new AccountInfo(item.getContext(), item.getOrder(), item.getSource(), item.getRow());
				out[i].setPosition(item.getPosition());
			}
		}
		return out;
	}

}
