/*
 * Hotkey manager for the CTT question tables, scoped to the question list; install and uninstall
 * do nothing, and handle performs matching hotkey actions.
 */
package feature.ctt;

import pelbetec.CreateOrderAction;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyEvent;
import pelbetec.HotkeyMatcher;
import pelbetec.HotkeyMgr;

import jutils.Log;

import trader.configuration.data.HotkeyScope;

final class CTTHotkeyMgr extends HotkeyMgr
{
	public CTTHotkeyMgr(CttQuestionPage page)
	{
		super(HotkeyScope.QUESTION_LIST);
		this.page = page;
	}

	public void install()
	{
	}

	public void uninstall()
	{
	}

	public boolean handle(HotkeyEvent event)
	{
		// In mode 0 a found action runs on the event target unless it creates an order; no match,
		// or an exception (which is logged), leaves the result false.
		boolean handled = false;
		try
		{
			HotkeyAction action = findAction(event);
			if(CttOrderContext.mode != 0)
				handled = action instanceof CreateOrderAction;
			else if(action != null)
				// order creation hotkeys are not handled here
				if(!(action instanceof CreateOrderAction))
					handled = HotkeyMatcher.perform(action, event.getTarget());
		}
		catch(Exception exception)
		{
			Log.err("Error", exception);
		}
		return handled;
	}

	final CttQuestionPage page;
}
