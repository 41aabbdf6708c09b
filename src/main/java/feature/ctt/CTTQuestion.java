/*
 * A question built from a FixOrder, offering transmit and cancel-order answers and carrying the
 * order context id and the scanner table shown beside it. It is asked through the CTT dialog
 * manager. Its answered flag decides whether the attached panel's yes and no buttons are enabled.
 */
package feature.ctt;

import java.awt.Window;

import jclient.FixOrder;

import veldaren.question.Question;
import veldaren.question.QuestionListener;

import scanner.ScannerTable2;

import trader.common.tag.TagLabels;

public class CTTQuestion extends Question
{

	public ScannerTable2 getScanner()
	{
		return scanner;
	}

	public FixOrder getOrder()
	{
		return order;
	}

	public boolean isAnswered()
	{
		return answered;
	}

	public void setPanel(CTTQuestionPanel questionPanel)
	{
		panel = questionPanel;
	}

	public CTTQuestion(FixOrder fixOrder, QuestionListener listener, ScannerTable2 scannerTable)
	{
		super(fixOrder.getTitle(), TagLabels.TRANSMIT.getText(), TagLabels.CANCEL_ORDER.getText(), Integer.toString(fixOrder.getOrderContext().getId()), listener, null);
		scanner = scannerTable;
		order = fixOrder;
		// Starts answered, so a panel attached later enables its buttons at once.
		answered = true;
	}

	/** Puts this question in the CTT question dialog (shown over the main window). */
	public void ask(Window window, CTTQuestionDialogManager manager)
	{
		manager.ask(this);
	}

	public void setAnswered(boolean isAnswered)
	{
		answered = isAnswered;
		if(CttOrderContext.mode != 0 || panel != null)
			panel.refreshButtons();
	}

	private final ScannerTable2 scanner;
	private final FixOrder order;
	private boolean answered;
	private CTTQuestionPanel panel;
}
