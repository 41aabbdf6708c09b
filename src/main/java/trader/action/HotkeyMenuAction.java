package trader.action;

import java.awt.Component;
import java.awt.event.ActionEvent;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMatcher;

import trader.common.IconSet;

/**
 * A menu action that runs a hotkey action on a fixed target component (the chart the menu
 * belongs to).
 */
public class HotkeyMenuAction extends TaggedAction
{
	private final Component target;
	private final HotkeyAction action;

	public HotkeyMenuAction(Component target, HotkeyAction action, String name, IconSet icon)
	{
		super(name);
		this.target = target;
		this.action = action;
		setIcon(icon);
	}

	@Override
	public void performAction(ActionEvent e)
	{
		HotkeyMatcher.perform(action, target);
	}
}
