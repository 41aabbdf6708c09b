package pelbetec.selection;

/**
 * Which selected rows an action takes, and whether it is enabled for a selection.
 */
public interface SelectionFilter {

	/** Rows with a contract. */
	SelectionFilter CONTRACTS = new SelectionFilter() {
		public boolean accepts(SelectionItem item) {
			return item != null && item.getContext() != null;
		}
	};

	/** Rows of a contract (not of an order): the position held in it. */
	SelectionFilter POSITIONS = new SelectionFilter() {
		public boolean accepts(SelectionItem item) {
			return item != null && item.getContext() != null && item.getOrder() == null;
		}
	};

	/** Rows of a non-empty position. */
	SelectionFilter NON_EMPTY = new SelectionFilter() {
		public boolean accepts(SelectionItem item) {
			return POSITIONS.accepts(item) && item.getPosition() != 0;
		}
	};

	/** Rows with an order. */
	SelectionFilter ORDERS = new SelectionFilter() {
		public boolean accepts(SelectionItem item) {
			return item != null && item.getOrder() != null;
		}
	};

	boolean accepts(SelectionItem item);

	/** Enabled when the selection holds at least one row this filter takes. */
	default boolean isEnabledFor(Selection selection) {
		if (selection == null) {
			return false;
		}
		SelectionItem[] items = selection.getItems();
		for (int i = 0; i < items.length; i++) {
			if (accepts(items[i])) {
				return true;
			}
		}
		return false;
	}
}
