package pelbetec.selection;

/**
 * What a selection is asked for: the scope (selection kind) of the asking action.
 */
public class SelectionContext {

	public static final SelectionContext DEFAULT = new SelectionContext(SelectionModel.DEFAULT);

	private final SelectionModel m_scope;

	public SelectionContext(SelectionModel scope) {
		m_scope = scope;
	}

	public SelectionModel getScope() {
		return m_scope;
	}
}
