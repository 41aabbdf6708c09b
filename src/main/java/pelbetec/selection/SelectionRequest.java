package pelbetec.selection;

import java.util.ArrayList;
import java.util.List;

/**
 * The selected items of a table with the selection kind and scope, and the actions offered for
 * them.
 */
public class SelectionRequest {

	private final SelectionItem[] m_items;
	private final SelectionModel m_model;
	private final Object m_scope;
	private final List m_actions = new ArrayList();

	public SelectionRequest(SelectionItem[] items, SelectionModel model, Object scope) {
		m_items = items == null ? new SelectionItem[0] : items;
		m_model = model;
		m_scope = scope;
	}

	public SelectionItem[] getItems() {
		return m_items;
	}

	public SelectionModel getModel() {
		return m_model;
	}

	public Object getScope() {
		return m_scope;
	}

	void addAction(Object action) {
		if (!m_actions.contains(action)) {
			m_actions.add(action);
		}
	}

	public List getActions() {
		return m_actions;
	}
}
