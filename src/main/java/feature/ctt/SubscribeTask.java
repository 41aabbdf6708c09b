/*
 * Runnable that, in mode 0, subscribes the owning manager to each given order context in array
 * order.
 */
package feature.ctt;

import jclient.OrderContext;

class SubscribeTask implements Runnable
{
	
	SubscribeTask(OrderSubscriptionManager manager, OrderContext orderContexts[])
	{
		owner = manager;
		subscriptions = orderContexts;
	}

	public void run()
	{
		OrderContext orderContexts[] = subscriptions;
		for(int i = 0; i < orderContexts.length; i++)
		{
			OrderContext orderContext = orderContexts[i];
			// Each subscription goes through the static subscribeFor with the owning manager
			// passed in.
			OrderSubscriptionManager.subscribeFor(owner, orderContext);
			if(CttOrderContext.mode != 0)
				break;
		}

	}

	final OrderSubscriptionManager owner;
	private final OrderContext subscriptions[];
}
