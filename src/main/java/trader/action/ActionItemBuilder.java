package trader.action;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMatcher;

/**
 * Builds the menu item of a hotkey action: a click runs the action on the component the popup
 * was opened on, or on the action context when there is none.
 */
public class ActionItemBuilder
{
	private final ActionContext context;
	private final HotkeyAction action;
	private final String text;

	public ActionItemBuilder(ActionContext context, HotkeyAction action, String text)
	{
		this.context = context;
		this.action = action;
		this.text = text;
	}

	public JMenuItem getMenuItem()
	{
		final JMenuItem item = new JMenuItem(text);
		item.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				Component target = context instanceof Component ? (Component) context : null;
				for (Component c = item; c != null; c = c.getParent())
				{
					if (c instanceof JPopupMenu && ((JPopupMenu) c).getInvoker() != null)
					{
						target = ((JPopupMenu) c).getInvoker();
						break;
					}
				}
				HotkeyMatcher.perform(action, target);
			}
		});
		return item;
	}
}
