package feature.ctt;

import jclient.OrderContext;

class SubscribeTask implements Runnable
{
	
	/**
	 * Keeps the array reference as passed; each context is subscribed in array order when the task
	 * runs.
	 */
	SubscribeTask(OrderSubscriptionManager ordersubscriptionmanager, OrderContext aorderstate[])
	{
		owner = ordersubscriptionmanager;
		subscriptions = aorderstate;
	}

	public void run()
	{
		OrderContext aorderstate[] = subscriptions;
		for(int i = 0; i < aorderstate.length; i++)
		{
			OrderContext orderstate = aorderstate[i];
			OrderSubscriptionManager.subscribeFor(owner, orderstate);
			if(CttOrderContext.mode != 0)
				break;
		}

	}

	final OrderSubscriptionManager owner;
	private final OrderContext subscriptions[];
}
