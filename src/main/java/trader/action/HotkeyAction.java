package trader.action;

import java.awt.Component;
import java.awt.event.ActionEvent;

import pelbetec.HotkeyMatcher;
import pelbetec.HotkeyMgr;

/**
 * A menu action that runs a hotkey action on the component the menu was opened on, the way the
 * hotkey itself would.
 */
public class HotkeyAction extends TaggedAction
{
	private final HotkeyMgr mgr;
	private final pelbetec.HotkeyAction action;

	public HotkeyAction(HotkeyMgr mgr, pelbetec.HotkeyAction action, String text)
	{
		super(text);
		this.mgr = mgr;
		this.action = action;
	}

	public HotkeyMgr getHotkeyMgr()
	{
		return mgr;
	}

	@Override
	public void performAction(ActionEvent e)
	{
		Component source = e.getSource() instanceof Component ? (Component) e.getSource() : null;
		Component target = source;
		for (Component c = source; c != null; c = c.getParent())
		{
			if (c instanceof javax.swing.JPopupMenu && ((javax.swing.JPopupMenu) c).getInvoker() != null)
			{
				target = ((javax.swing.JPopupMenu) c).getInvoker();
				break;
			}
		}
		HotkeyMatcher.perform(action, target);
	}
}
