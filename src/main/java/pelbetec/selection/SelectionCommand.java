package pelbetec.selection;

/**
 * A request of a hotkey or menu to act on a source's selection.
 */
public class SelectionCommand {

	private final SelectionSource m_source;
	private final Object m_action;

	public SelectionCommand(SelectionSource source, Object action) {
		m_source = source;
		m_action = action;
	}

	public SelectionSource getSource() {
		return m_source;
	}

	public Object getAction() {
		return m_action;
	}
}
