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
	 * Static bridge so AnswerPanelListener can reach the private refreshLabel.
	 */
	static void refreshLabelFor(CTTQuestionPanel cttquestionpanel, MessageLabel messagelabel)
	{
		cttquestionpanel.refreshLabel(messagelabel);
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

	/**
	 * Registers this panel with its question before refreshButtons runs, so later setAnswered
	 * calls refresh these same buttons.
	 */
	private CTTQuestionPanel(CttQuestionPage cttquestionpage, Question question)
	{
		super(cttquestionpage, question);
		this.page = cttquestionpage;
		getQuestion().setPanel(this);
		refreshButtons();
	}

	CTTQuestionPanel(CttQuestionPage cttquestionpage, Question question, AccessTag accesstag)
	{
		this(cttquestionpage, question);
	}

	/**
	 * Yes and no are enabled together, and only while the question reports answered. A new
	 * CTTQuestion starts answered.
	 */
	public void refreshButtons()
	{
		getYesButton().setEnabled(getQuestion().isAnswered());
		getNoButton().setEnabled(getQuestion().isAnswered());
	}

	/**
	 * Builds a header row above the read-only order table. The header holds the order title, size
	 * and security in the buy or sell colour, then a position label. The observer registered here
	 * is removed again in unsubscribe.
	 */
	protected JPanel createContent()
	{
		JPanel jpanel = new JPanel();
		jpanel.setLayout(new BoxLayout(jpanel, 0));
		TablePageModel tablepagemodel = new CTTQuestionTableModel(page, getQuestion(), null);
		orderPanel = new QuestionTableView(tablepagemodel, getAccount());
		tablepagemodel.setView(orderPanel);
		CustomTable customtable = tablepagemodel.createTable();
		customtable.getTableHeader().setReorderingAllowed(false);
		QuestionTablePane tablepane = new QuestionTablePane(this, customtable);
		MessageLabel messagelabel = new MessageLabel();
		MessageLabel messagelabel1 = new MessageLabel();
		FixOrder fixorder = getOrder();
		StringBuilder stringbuilder = new StringBuilder(fixorder.getTitle());
		stringbuilder.append(" ");
		stringbuilder.append(fixorder.getSizeText());
		stringbuilder.append(" ");
		stringbuilder.append(fixorder.getSecurityText());
		messagelabel.setText(stringbuilder.toString());
		ComponentFactory.styleHeader(messagelabel);
		messagelabel.setForeground(fixorder.isBuy() ? CttQuestionPage.buyColor() : CttQuestionPage.sellColor());
		messagelabel.setFont(ComponentFactory.boldFont(messagelabel.getFont()));
		listener2 = new AnswerPanelListener(this, messagelabel1);
		getAccount().getData().addObserver(listener2, 4);
		jpanel.add(messagelabel);
		jpanel.add(ComponentFactory.createWideGap());
		jpanel.add(messagelabel1);
		jpanel.add(ComponentFactory.createGap());
		setLabelText(messagelabel1, fixorder.getSecurityText());
		jpanel.add(Box.createHorizontalGlue());
		// In mode 0 this replaces the security text set just above with the position text, or
		// clears the label when there is no position summary.
		refreshLabel(messagelabel1);
		JPanel jpanel1 = new JPanel();
		jpanel1.setLayout(new BoxLayout(jpanel1, 1));
		jpanel1.add(jpanel);
		jpanel1.add(ComponentFactory.createRowGap());
		jpanel1.add(ComponentFactory.createRowGap());
		jpanel1.add(tablepane);
		jpanel1.add(ComponentFactory.createRowGap());
		if(CttOrderContext.mode != 0)
			GlobalFlags.state = !GlobalFlags.state;
			
		return jpanel1;
	}

	/** The row's text panel is this panel's content (order header and scanner table). */
	protected JPanel createTextPanel()
	{
		return createContent();
	}

	protected void addButtonPanel(JPanel jpanel)
	{
		layoutButtons(jpanel);
	}

	/**
	 * Call when the panel is discarded, so the table view and the position observer are released.
	 */
	public void unsubscribe()
	{
		orderPanel.dispose();
		if(CttOrderContext.mode != 0 || listener2 != null)
			getAccount().getData().removeObserver(listener2);
	}

	protected void layoutButtons(JPanel jpanel)
	{
		JPanel jpanel1 = new JPanel();
		jpanel1.setLayout(new BoxLayout(jpanel1, 1));
		jpanel1.add(jpanel);
		jpanel1.add(ComponentFactory.createRowGap());
		JPanel jpanel2 = new OrderSeparatorPanel(this);
		jpanel2.add(Box.createHorizontalGlue());
		jpanel1.add(jpanel2);
		jpanel1.add(ComponentFactory.createRowGap());
		add(jpanel1, "South");
	}

	/**
	 * In mode 0, shows the long or short position text to match the order side. Without a position
	 * summary the text is null and the label is cleared.
	 */
	private void refreshLabel(MessageLabel messagelabel)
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
		setLabelText(messagelabel, s);
	}

	/**
	 * In mode 0, wraps text that Log.isNotEmpty accepts in parentheses: "100 long" becomes "(100
	 * long)". Other text gives an empty label. Other modes leave the label unchanged.
	 */
	private void setLabelText(MessageLabel messagelabel, String s)
	{
		StringBuilder stringbuilder = new StringBuilder();
		if(CttOrderContext.mode == 0)
		{
			if(Log.isNotEmpty(s))
			{
				stringbuilder.append("(");
				stringbuilder.append(s);
				stringbuilder.append(")");
			}
			messagelabel.setText(stringbuilder.toString());
		}
	}

	private RegistryObserver listener2;
	private QuestionTableView orderPanel;
	final CttQuestionPage page;
}
