/*
 * One row of the CTT question page: a header with the order title, coloured by buy or sell, and a
 * bracketed position summary sits above a read-only table of the question's scanner rows, followed
 * by the buttons and a separator. createContent builds the table view and registers a position
 * observer on the account data. unsubscribe disposes that view and removes the observer, so it
 * must follow createContent. The yes and no buttons are enabled only while the question is
 * answered.
 */
package feature.ctt;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import jclient.CustomTable;
import jclient.FixOrder;
import jclient.OrderContext;
import jclient.RegistryObserver;
import jclient.TablePageModel;

import veldaren.question.Question;
import veldaren.question.QuestionRow;

import jutils.GlobalFlags;
import jutils.Log;

import trader.common.ComponentFactory;
import trader.order.confirm.MessageLabel;

// contains orderpanel

public class CTTQuestionPanel extends QuestionRow
{

	/**
	 * Static bridge so PositionLabelListener can reach the private refreshLabel.
	 */
	static void refreshLabelFor(CTTQuestionPanel questionPanel, MessageLabel label)
	{
		questionPanel.refreshLabel(label);
	}

	public CTTQuestion getQuestion()
	{
		return (CTTQuestion)question();
	}

	private OrderContext getAccount()
	{
		return getOrder().getOrderContext();
	}

	private FixOrder getOrder()
	{
		return getQuestion().getOrder();
	}

	private CTTQuestionPanel(CttQuestionPage questionPage, Question question)
	{
		super(questionPage, question);
		this.page = questionPage;
		// Attaching first lets later setAnswered calls refresh this panel's buttons.
		getQuestion().setPanel(this);
		refreshButtons();
	}

	/**
	 * The access tag is not used; construction goes to the private constructor.
	 */
	CTTQuestionPanel(CttQuestionPage questionPage, Question question, AccessTag accessTag)
	{
		this(questionPage, question);
	}

	public void refreshButtons()
	{
		getYesButton().setEnabled(getQuestion().isAnswered());
		getNoButton().setEnabled(getQuestion().isAnswered());
	}

	protected JPanel createContent()
	{
		JPanel header = new JPanel();
		header.setLayout(new BoxLayout(header, BoxLayout.X_AXIS));
		// The model is given its view before the table is created from it.
		TablePageModel model = new CTTQuestionTableModel(page, getQuestion(), null);
		orderPanel = new QuestionTableView(model, getAccount());
		model.setView(orderPanel);
		CustomTable table = model.createTable();
		table.getTableHeader().setReorderingAllowed(false);
		QuestionTablePane tablepane = new QuestionTablePane(this, table);
		MessageLabel titleLabel = new MessageLabel();
		MessageLabel positionLabel = new MessageLabel();
		FixOrder order = getOrder();
		StringBuilder title = new StringBuilder(order.getTitle());
		title.append(" ");
		title.append(order.getSizeText());
		title.append(" ");
		title.append(order.getSecurityText());
		titleLabel.setText(title.toString());
		ComponentFactory.styleHeader(titleLabel);
		titleLabel.setForeground(order.isBuy() ? CttQuestionPage.buyColor() : CttQuestionPage.sellColor());
		titleLabel.setFont(ComponentFactory.boldFont(titleLabel.getFont()));
		positionObserver = new PositionLabelListener(this, positionLabel);
		// Position changes on the account data now refresh positionLabel until unsubscribe removes
		// this observer.
		getAccount().getData().addObserver(positionObserver, 4);
		header.add(titleLabel);
		header.add(ComponentFactory.createWideGap());
		header.add(positionLabel);
		header.add(ComponentFactory.createGap());
		// In mode 0 the label first shows the security text in parentheses, then refreshLabel
		// replaces it with the position text.
		setLabelText(positionLabel, order.getSecurityText());
		header.add(Box.createHorizontalGlue());
		refreshLabel(positionLabel);
		JPanel content = new JPanel();
		content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
		content.add(header);
		content.add(ComponentFactory.createRowGap());
		content.add(ComponentFactory.createRowGap());
		content.add(tablepane);
		content.add(ComponentFactory.createRowGap());
		if(CttOrderContext.mode != 0)
			GlobalFlags.state = !GlobalFlags.state;
			
		return content;
	}

	/** The row's text panel is this panel's content (order header and scanner table). */
	protected JPanel createTextPanel()
	{
		return createContent();
	}

	protected void addButtonPanel(JPanel buttons)
	{
		layoutButtons(buttons);
	}

	public void unsubscribe()
	{
		orderPanel.dispose();
		if(CttOrderContext.mode != 0 || positionObserver != null)
			getAccount().getData().removeObserver(positionObserver);
	}

	/**
	 * Stacks the buttons, a gap, the separator and another gap in a column placed on the row's
	 * South side.
	 */
	protected void layoutButtons(JPanel buttons)
	{
		JPanel column = new JPanel();
		column.setLayout(new BoxLayout(column, BoxLayout.Y_AXIS));
		column.add(buttons);
		column.add(ComponentFactory.createRowGap());
		JPanel separator = new OrderSeparatorPanel(this);
		separator.add(Box.createHorizontalGlue());
		column.add(separator);
		column.add(ComponentFactory.createRowGap());
		add(column, "South");
	}

	/**
	 * In mode 0 the text is the summary's long text for a long order and its short text otherwise;
	 * with no summary, null is passed on.
	 */
	private void refreshLabel(MessageLabel label)
	{
		String s = null;
		if(CttOrderContext.mode != 0 || getAccount().getPositionSummary() != null)
		{
			if(CttOrderContext.mode == 0)
				if(getOrder().isLong())
					s = getAccount().getPositionSummary().longText(getAccount());
				else
					s = getAccount().getPositionSummary().shortText(getAccount());
			else
				s = getAccount().getPositionSummary().shortText(getAccount());
		}
		setLabelText(label, s);
	}

	/**
	 * Only in mode 0 is the label written: text s becomes (s), so ABC gives (ABC), and text
	 * rejected by Log.isNotEmpty gives an empty label.
	 */
	private void setLabelText(MessageLabel label, String s)
	{
		StringBuilder text = new StringBuilder();
		if(CttOrderContext.mode == 0)
		{
			if(Log.isNotEmpty(s))
			{
				text.append("(");
				text.append(s);
				text.append(")");
			}
			label.setText(text.toString());
		}
	}

	private RegistryObserver positionObserver;
	private QuestionTableView orderPanel;
	final CttQuestionPage page;
}
