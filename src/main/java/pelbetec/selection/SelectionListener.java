package pelbetec.selection;

/**
 * Told of selection changes. A listener overrides the form it needs; a change reported as a
 * Selection reaches the SelectionEvent form when it is one.
 */
public interface SelectionListener {

	default void selectionChanged(Selection selection) {
		if (selection instanceof SelectionEvent) {
			selectionChanged((SelectionEvent) selection);
		}
	}

	default void selectionChanged(SelectionEvent event) {
	}
}
