package trader.common.action;

import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import pelbetec.selection.Selection;
import pelbetec.selection.SelectionActions;
import pelbetec.selection.SelectionChange;

/**
 * A popup menu whose items act on a selection. Each time the menu opens it takes the current
 * selection of its SelectionActions and reports the change to onSelectionChanged.
 */
public class SelectionActionMenu extends JPopupMenu {

	private final SelectionActions m_selectionActions;
	private final PopupMenuListener m_listener = new PopupMenuListener() {
		public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
			refreshSelection();
		}

		public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		}

		public void popupMenuCanceled(PopupMenuEvent e) {
		}
	};
	private Selection m_selection = Selection.EMPTY;
	private boolean m_initialized;

	public SelectionActionMenu(SelectionActions selectionActions) {
		m_selectionActions = selectionActions;
	}

	public SelectionActions getSelectionActions() {
		return m_selectionActions;
	}

	/** Called once all items are added: from now on the menu follows the selection. */
	protected void finishInit() {
		if (!m_initialized) {
			m_initialized = true;
			addPopupMenuListener(m_listener);
		}
	}

	public void destroy() {
		removePopupMenuListener(m_listener);
		m_initialized = false;
		m_selection = Selection.EMPTY;
		removeAll();
	}

	/** The selection changed since the menu last opened: the items follow its contract. */
	protected void onSelectionChanged(SelectionChange selectionChange) {
		updateStateFromObject(selectionChange.getSelection().getContract());
	}

	/** Brings the items in line with the selected object; a subclass gives its items' rules. */
	public void updateStateFromObject(Object object) {
	}

	private void refreshSelection() {
		Selection selection = m_selectionActions.getSelection();
		SelectionChange change = new SelectionChange(m_selection, selection == null ? Selection.EMPTY : selection);
		m_selection = change.getSelection();
		onSelectionChanged(change);
	}
}
