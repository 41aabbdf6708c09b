package feature.ctt;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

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
}
