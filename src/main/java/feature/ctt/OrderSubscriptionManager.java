package feature.ctt;

import java.util.HashSet;
import java.util.Set;

import javax.swing.SwingUtilities;

import jclient.OrderContext;

/**
 * Keeps the order contexts of the CTT flow whose updates are followed while their questions are
 * open: subscribed when a question is asked, unsubscribed once it is answered.
 */
class OrderSubscriptionManager
{
	private final Set subscribed = new HashSet();

	synchronized boolean isActive()
	{
		return !subscribed.isEmpty();
	}

	synchronized boolean isSubscribed(OrderContext context)
	{
		return subscribed.contains(context);
	}

	/** Subscribes the contexts later on the Swing thread, in array order. */
	void subscribe(OrderContext[] contexts)
	{
		SwingUtilities.invokeLater(new SubscribeTask(this, contexts));
	}

	synchronized void unsubscribe(OrderContext context)
	{
		subscribed.remove(context);
	}

	static void subscribeFor(OrderSubscriptionManager manager, OrderContext context)
	{
		if (context == null) {
			return;
		}
		synchronized (manager) {
			manager.subscribed.add(context);
		}
	}
}
