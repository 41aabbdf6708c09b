package pelbetec.selection;

/**
 * A change of the selection a menu acts on: the selection before and after.
 */
public class SelectionChange {

	private final Selection m_old;
	private final Selection m_new;

	public SelectionChange(Selection oldSelection, Selection newSelection) {
		m_old = oldSelection == null ? Selection.EMPTY : oldSelection;
		m_new = newSelection == null ? Selection.EMPTY : newSelection;
	}

	public Selection getOldSelection() {
		return m_old;
	}

	public Selection getSelection() {
		return m_new;
	}
}
