package feature.ctt;

import jclient.ObserverRegistry;
import jclient.RecordChanges;
import jclient.RegistryObserver;

class OrderAnswerAdapter implements RegistryObserver
{

	OrderAnswerAdapter(CttOrderContext cttorderstate)
	{
		owner = cttorderstate;
	}

	/**
	 * Casts the registry to RecordChanges, so any other registry type throws ClassCastException.
	 */
	public void update(ObserverRegistry observerregistry)
	{
		owner.recordChanged((RecordChanges)observerregistry);
	}

	final CttOrderContext owner;
}
