package feature.rss.rotator;

import jclient.TickListener;

/**
 * A listener for the content of a rotator manager.
 */
class ManagerListener implements TickListener {
	
	final RotatorManager rotator;
	
	/**
	 * @param manager the manager that owns the listener.
	 */
	ManagerListener(RotatorManager manager) {
		// One listener per manager is shared by all of its items.
		this.rotator = manager;
	}


}
