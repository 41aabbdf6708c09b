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

	/**
	 * Returns true only when the key was consumed. Any exception from the lookup or from perform
	 * is logged, and the key is reported as not handled.
	 */
	public boolean handle(HotkeyEvent event)
	{
		boolean flag = false;
		try
		{
			HotkeyAction hotkeyaction = findAction(event);
			if(CttOrderContext.mode != 0)
				flag = hotkeyaction instanceof CreateOrderAction;
			else if(hotkeyaction != null)
				// order creation hotkeys are not handled here
				if(!(hotkeyaction instanceof CreateOrderAction))
					flag = HotkeyMatcher.perform(hotkeyaction, event.getTarget());
		}
		catch(Exception exception)
		{
			Log.err("Error", exception);
		}
		return flag;
	}

	final CttQuestionPage page;
}
