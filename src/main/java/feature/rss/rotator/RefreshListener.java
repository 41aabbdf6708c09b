package feature.rss.rotator;

import jclient.ObserverRegistry;
import jclient.UpdateListener;

/**
 * A listener that delegates refresh calls to the rotator.
 */
class RefreshListener implements UpdateListener {

	final RotatorManager rotator;
	
	/**
	 * @param manager the manager that owns this listener.
	 */
	RefreshListener(RotatorManager manager) {
			this.rotator = manager;
	}


	@Override
	public void updated(ObserverRegistry caller) {
		// Every update queues the same refresh task on the manager's executor, so refreshes never
		// run on the notifying thread.
		this.rotator.executor.execute(this.rotator.refreshTask);
	}
	
	
}
