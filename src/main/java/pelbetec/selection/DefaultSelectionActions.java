/*
 * Binds a selection provider, a hotkey handler and a selection kind, so a menu can read the
 * provider's current selection and run hotkey actions on it through HotkeyMatcher.
 */
package pelbetec.selection;

import java.awt.Component;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMatcher;
import trader.common.hotkey.HotkeyHandler;

/**
 * The selection actions of a provider: its selection, run through the given handler.
 */
public class DefaultSelectionActions implements SelectionActions {

	private final SelectionProvider m_provider;
	private final HotkeyHandler m_handler;
	private final SelectionModel m_model;

	public DefaultSelectionActions(SelectionProvider provider, HotkeyHandler handler, SelectionModel model) {
		// A null provider becomes SelectionProvider.EMPTY, whose selection is Selection.EMPTY, so
		// getSelection never dereferences null.
		m_provider = provider == null ? SelectionProvider.EMPTY : provider;
		m_handler = handler;
		m_model = model;
	}

	public Selection getSelection() {
		return m_provider.getSelection();
	}

	public SelectionModel getSelectionModel() {
		return m_model;
	}

	public HotkeyHandler getHotkeyHandler() {
		return m_handler;
	}

	public SelectionProvider getProvider() {
		return m_provider;
	}

	public boolean perform(HotkeyAction action, Component c) {
		// Kind NONE runs nothing and returns false. A null kind is not NONE, so the action still
		// runs.
		if (m_model == SelectionModel.NONE) {
			return false;
		}
		// Without a component, the provider itself is used when it is a Component; otherwise null
		// is passed.
		return HotkeyMatcher.perform(action, c != null ? c : m_provider instanceof Component ? (Component) m_provider : null);
	}
}
