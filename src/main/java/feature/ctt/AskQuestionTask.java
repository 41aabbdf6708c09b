/*
 * Runnable that, when run, hands one CTT question to its order context's dialog manager, passing
 * along the parent window.
 */
package feature.ctt;

import java.awt.Window;

class AskQuestionTask implements Runnable
{
	
	AskQuestionTask(CttOrderContext context, CTTQuestion cttQuestion, Window parentWindow)
	{
		owner = context;
		question = cttQuestion;
		window = parentWindow;
	}

	public void run()
	{
		question.ask(window, CttOrderContext.getDialogManager(owner));
	}

	final CttOrderContext owner;
	private final CTTQuestion question;
	private final Window window;
}
