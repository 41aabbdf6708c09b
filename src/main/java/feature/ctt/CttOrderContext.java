package feature.ctt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import jclient.FixOrder;
import jclient.OrderContext;
import jclient.TradingClient;

import scanner.ScannerTable2;

/**
 * State of the CTT order flow: the questions open per order context, the request ids still
 * waiting for an answer, the order subscriptions and the question dialog.
 * Its static mode flag is read by the CTT classes: only the plain default 0 is the normal path,
 * and nothing sets it.
 */
public class CttOrderContext
{
	public static int mode;

	private final Map pendingQuestions = new HashMap();
	private final Set pendingRequests = new HashSet();
	private final OrderSubscriptionManager subscriptionManager = new OrderSubscriptionManager();
	private final CTTQuestionDialogManager dialogManager;
	private final ScannerTable2 scanner;

	/** The CTT flows of the open CTT scans. */
	private static final List<CttOrderContext> running = new CopyOnWriteArrayList<CttOrderContext>();

	/** The flow of one CTT scan; its questions show the scan's table (the quotes). */
	public CttOrderContext(CTTQuestionDialogManager dialogManager, ScannerTable2 scanner)
	{
		this.dialogManager = dialogManager;
		this.scanner = scanner;
		running.add(this);
	}

	/**
	 * An order on a contract that a CTT scan follows is confirmed by that scan's question
	 * (Transmit / Cancel Order) in place of the general confirmation; false when no scan follows it.
	 */
	public static boolean ask(FixOrder order)
	{
		OrderContext context = order == null ? null : order.getOrderContext();
		for (CttOrderContext state : running)
			if (context != null && state.subscriptionManager.isSubscribed(context)) {
				state.askQuestion(order);
				return true;
			}
		return false;
	}

	private void askQuestion(FixOrder order)
	{
		CTTQuestion question = new CTTQuestion(order, new QuestionAnswerListener(this), scanner);
		synchronized (this) {
			quoteOpened(order.getOrderContext());
			((ArrayList)pendingQuestions.get(order.getOrderContext())).add(question);
		}
		synchronized (pendingRequests) {
			pendingRequests.add(Long.valueOf(order.getOrderId()));
		}
		SwingUtilities.invokeLater(new AskQuestionTask(this, question, session().getMainWindow()));
	}

	/** The scan is closed: its open questions are cancelled and it follows no more orders. */
	synchronized void dispose()
	{
		running.remove(this);
		for (Object context : new ArrayList(pendingQuestions.keySet()))
			quoteClosed((OrderContext)context);
	}

	static TradingClient session()
	{
		return TradingClient.getInstance();
	}

	/** Open questions by order context (each an ArrayList of CTTQuestion). */
	static Map getPendingQuestions(CttOrderContext context)
	{
		return context.pendingQuestions;
	}

	/** Ids (Long) of the question requests not answered yet. */
	static Set getPendingRequests(CttOrderContext context)
	{
		return context.pendingRequests;
	}

	static OrderSubscriptionManager getSubscriptionManager(CttOrderContext context)
	{
		return context.subscriptionManager;
	}

	static CTTQuestionDialogManager getDialogManager(CttOrderContext context)
	{
		return context.dialogManager;
	}

	/** A new scan row: its order context is followed from now on. */
	void addContext(OrderContext context)
	{
		subscriptionManager.subscribe(new OrderContext[] { context });
	}

	/** An updated scan row stays followed; the scanner settings it came with are not kept. */
	void updateContext(OrderContext context, Object settings)
	{
		OrderSubscriptionManager.subscribeFor(subscriptionManager, context);
	}

	/** An opened quote gets its (empty) list of open questions. */
	synchronized void quoteOpened(OrderContext context)
	{
		if (!pendingQuestions.containsKey(context))
			pendingQuestions.put(context, new ArrayList());
	}

	/** A closed quote drops its questions and is no longer followed. */
	synchronized void quoteClosed(OrderContext context)
	{
		ArrayList questions = (ArrayList)pendingQuestions.get(context);
		if (questions != null)
			for (Object question : new ArrayList(questions)) {
				// each open question's request is cancelled, which cancels its order
				CancelQuestionsTask task = new CancelQuestionsTask(this, ((CTTQuestion)question).getOrder().getOrderId());
				task.addQuestion((CTTQuestion)question);
				SwingUtilities.invokeLater(task);
			}
		subscriptionManager.unsubscribe(context);
	}

	/** The last record change seen, for the question dialog to read. */
	private Object lastRecord;

	synchronized void recordChanged(Object data)
	{
		lastRecord = data;
	}
}
