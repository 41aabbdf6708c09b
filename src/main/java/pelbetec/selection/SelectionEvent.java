package pelbetec.selection;

/**
 * A selection as reported to listeners when it changes.
 */
public class SelectionEvent extends Selection {

	public SelectionEvent(SelectionSource source, SelectionItem[] items, int column, int row) {
		super(source, items, column, row);
	}

	public SelectionEvent(Selection selection) {
		super(selection.getSource(), selection.getItems(), selection.getColumn(), selection.getRow());
	}
}
