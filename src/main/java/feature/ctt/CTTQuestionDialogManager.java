/*
 * Non-modal question dialog, parented to the trading client's main window, whose panel is a
 * CttQuestionPage. Adding a question registers it with the question manager and the page.
 * Answering or posting removes it from both and refreshes, which repacks the dialog while there is
 * room. The last answer given is kept in result.
 */
package feature.ctt;

import java.awt.Dimension;
import java.awt.Window;

import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

import jclient.TradingClient;

import veldaren.question.QuestionDialog;
import veldaren.question.Question;
import veldaren.question.QuestionDialogBase;
import veldaren.question.QuestionManager;
import veldaren.question.QuestionPanel;

import trader.common.tag.TagLabels;

public class CTTQuestionDialogManager extends QuestionDialogBase
{



	public CttQuestionPage getPage()
	{
		return (CttQuestionPage)getQuestionPanel();
	}

	protected void postQuestion(Question question)
	{
		// Removal is deferred to the Swing event thread through RemoveQuestionTask.
		SwingUtilities.invokeLater(new RemoveQuestionTask(this, question));
	}

	protected QuestionDialog createDialog(Window window)
	{
		// The window argument is ignored; the main window is always the parent.
		QuestionDialog dialog = super.createDialog(TradingClient.getInstance().getMainWindow());
			dialog.setTitle(TagLabels.DIALOG_TITLE.getText());
			dialog.getRootPane().setWindowDecorationStyle(JRootPane.QUESTION_DIALOG);
			dialog.setModal(false);
		return dialog;
	}

	protected QuestionPanel createPanel(QuestionManager manager)
	{
		return new CttQuestionPage(manager);
	}

	public synchronized void answered(Question question, Question.Answer answer)
	{
		result = answer;
		getManager().remove(question);
		getPage().removeQuestion(question);
		// In mode 0 the page layout is updated and this manager detaches from the question before
		// the dialog refreshes.
		if(CttOrderContext.mode == 0)
		{
			if(getPage() != null)
				getPage().updateLayout();
			question.detach(this);
		}
		refresh();
	}

	// at most 15 questions are shown at once
	protected boolean hasRoomFor(Dimension dimension)
	{
		// A null size counts as fitting.
		if(dimension == null)
			return true;
		boolean fits = super.hasRoomFor(dimension);
		if(CttOrderContext.mode != 0)
			return fits;
		if(!fits)
			return false;
		return getManager().getCount() < 15;
	}

	protected void refresh()
	{
		super.refresh();
		if(CttOrderContext.mode != 0 || hasRoomFor(getAvailableSize()))
			packDialog();
	}

	protected void onQuestionAdded(Question question)
	{
		getManager().add(question);
		getPage().addQuestion(question);
	}

	static QuestionManager getManagerOf(CTTQuestionDialogManager dialogManager)
	{
		return dialogManager.getManager();
	}

	protected Question.Answer result = Question.Answer.CANCELED;
}
