package jclient;

import java.util.HashSet;
import java.util.Set;

/**
 * The contracts whose alert has fired, for the rows that mark them.
 */
public class TriggerController
{
	private final Set triggered = new HashSet();

	public synchronized void trigger(OrderContext ec, boolean on)
	{
		if (on)
		{
			triggered.add(ec);
		}
		else
		{
			triggered.remove(ec);
		}
	}

	public synchronized void clearTrigger()
	{
		triggered.clear();
	}

	public synchronized boolean isTriggered(OrderContext ec)
	{
		return triggered.contains(ec);
	}
}
