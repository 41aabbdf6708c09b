/*
 * Runnable, queued with invokeLater by the dialog manager, that removes a question from the
 * manager's question manager and page, then refreshes the dialog.
 */
package feature.ctt;

import veldaren.question.Question;

class RemoveQuestionTask implements Runnable
{

	RemoveQuestionTask(CTTQuestionDialogManager dialogManager, Question question)
	{
		owner = dialogManager;
		this.question = question;
	}

	public void run()
	{
		CTTQuestionDialogManager.getManagerOf(owner).remove(question);
		owner.getPage().removeQuestion(question);
		owner.refresh();
	}

	final CTTQuestionDialogManager owner;
	private final Question question;
}
