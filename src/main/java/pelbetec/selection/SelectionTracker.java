package pelbetec.selection;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

/**
 * Follows several tables of one window part: the selection is the one of the table that last had
 * the focus.
 */
public class SelectionTracker implements SelectionSource {

	private final Object m_scope;
	private final SelectionModel m_kind;
	private final List m_tables = new ArrayList();
	private Component m_active;
	private final List m_listeners = new ArrayList();

	public SelectionTracker(Object scope, SelectionModel kind) {
		m_scope = scope;
		m_kind = kind;
	}

	public void addTable(final Component table) {
		if (table == null) {
			return;
		}
		m_tables.add(table);
		if (m_active == null) {
			m_active = table;
		}
		FocusAdapter listener = new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				m_active = table;
			}
		};
		m_listeners.add(listener);
		table.addFocusListener(listener);
	}

	/** Stops following the tables. */
	public void detach() {
		for (int i = 0; i < m_tables.size(); i++) {
			((Component) m_tables.get(i)).removeFocusListener((FocusAdapter) m_listeners.get(i));
		}
		m_tables.clear();
		m_listeners.clear();
		m_active = null;
	}

	public Object getScope() {
		return m_scope;
	}

	public Component getActiveTable() {
		return m_active;
	}

	@Override
	public AccountInfo[] getSelections(SelectionFilter filter) {
		if (m_active instanceof SelectionSource) {
			return ((SelectionSource) m_active).getSelections(filter);
		}
		return new AccountInfo[0];
	}

	@Override
	public SelectionModel getKind() {
		return m_kind;
	}

	/** The selected row indices of the active table (none when it is not a JTable). */
	public int[] getSelectedRows() {
		return m_active instanceof JTable ? ((JTable) m_active).getSelectedRows() : new int[0];
	}
}
