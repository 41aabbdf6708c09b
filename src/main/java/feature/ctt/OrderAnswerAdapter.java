/*
 * Registry observer that forwards each update to the owning CttOrderContext, casting the registry
 * to RecordChanges.
 */
package feature.ctt;

import jclient.ObserverRegistry;
import jclient.RecordChanges;
import jclient.RegistryObserver;

class OrderAnswerAdapter implements RegistryObserver
{

	OrderAnswerAdapter(CttOrderContext context)
	{
		owner = context;
	}

	public void update(ObserverRegistry registry)
	{
		owner.recordChanged((RecordChanges)registry);
	}

	final CttOrderContext owner;
}
