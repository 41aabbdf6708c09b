package pelbetec;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;

/**
 * Makes menu and button actions that run one hotkey action on the component they are used on.
 */
public class HotkeyActionType {

	private final HotkeyAction m_action;

	public HotkeyActionType(HotkeyAction action) {
		m_action = action;
	}

	public HotkeyAction getAction() {
		return m_action;
	}

	/** An action named after the hotkey action (with its key shown when the manager binds one). */
	public TraderAction createAction(final HotkeyMgr mgr) {
		return new TraderAction(m_action.getKey()) {
			@Override
			public void performAction(ActionEvent e) {
				HotkeyMatcher.perform(m_action, HotkeyAction.invokerOf(e.getSource()));
			}
		};
	}
}
