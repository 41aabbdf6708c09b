package trader.action;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import pelbetec.HotkeyEvent;
import pelbetec.HotkeyMatcher;
import pelbetec.HotkeyMgr;

/**
 * A Swing action that runs a hotkey action on the component its popup menu was opened on. Its
 * name is the label, followed by the key bound to the action in the hotkey manager.
 */
public class HotkeyActionAdapter extends AbstractAction {
	private static final long serialVersionUID = 1L;

	private final pelbetec.HotkeyAction m_action;

	public HotkeyActionAdapter(HotkeyMgr mgr, pelbetec.HotkeyAction action, String label) {
		m_action = action;
		HotkeyEvent bound = mgr == null ? null : mgr.findEvent(action);
		putValue(NAME, bound == null ? label : label + "    " + bound.getLabel());
	}

	public JMenuItem createMenuItem() {
		return new JMenuItem(this);
	}

	public void actionPerformed(ActionEvent e) {
		HotkeyMatcher.perform(m_action, invokerOf(e.getSource()));
	}

	private static Component invokerOf(Object source) {
		for (Component c = source instanceof Component ? (Component) source : null; c != null; c = c.getParent()) {
			if (c instanceof JPopupMenu && ((JPopupMenu) c).getInvoker() != null) {
				return ((JPopupMenu) c).getInvoker();
			}
		}
		return source instanceof Component ? (Component) source : null;
	}
}
