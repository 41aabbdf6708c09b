package feature.ctt;

import java.awt.Window;

class WindowRefreshTask implements Runnable
{
	
	WindowRefreshTask(CttOrderContext cttorderstate, CTTQuestion cttquestion, Window window1)
	{
		owner = cttorderstate;
		question = cttquestion;
		window = window1;
	}

	/**
	 * Shows the question in the given window through the owner's dialog manager.
	 */
	public void run()
	{
		question.ask(window, CttOrderContext.getDialogManager(owner));
	}

	final CttOrderContext owner;
	private final CTTQuestion question;
	private final Window window;
}
