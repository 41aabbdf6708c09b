package pelbetec.selection;

/**
 * Hands out the current selection of a table, page or window part.
 */
public interface SelectionProvider {

	/** Provides nothing. */
	SelectionProvider EMPTY = new SelectionProvider() {
	};

	default Selection getSelection() {
		return Selection.EMPTY;
	}

	/** A locked provider's rows may not be edited. */
	default boolean isLocked() {
		return false;
	}
}
