package feature.ctt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jclient.OrderContext;
import jclient.TradingClient;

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

	public CttOrderContext(CTTQuestionDialogManager dialogManager)
	{
		this.dialogManager = dialogManager;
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
		pendingQuestions.remove(context);
		subscriptionManager.unsubscribe(context);
	}

	/** The last record change seen, for the question dialog to read. */
	private Object lastRecord;

	synchronized void recordChanged(Object data)
	{
		lastRecord = data;
	}
}
