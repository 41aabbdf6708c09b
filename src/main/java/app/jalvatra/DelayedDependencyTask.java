/*
 * Timer task that rechecks one risk position of a JalvaTra while holding that JalvaTra's lock. Any
 * Throwable is logged rather than thrown, since an exception escaping a TimerTask ends the timer's
 * thread.
 */
package app.jalvatra;

import java.util.TimerTask;

import jutils.Log;

class DelayedDependencyTask extends TimerTask {
	final JalvaTra owner;
	final RiskPosition task;
	
	DelayedDependencyTask(JalvaTra owner, RiskPosition task) {
		this.owner = owner;
		this.task = task;
	}
	
	@Override
	public void run() {
		try {
			synchronized (JalvaTra.lockOf(owner)) {
				JalvaTra.checkPosition(owner, task);
			}
		}
		catch (Throwable e) {
			Log.error(e);
		}
	}
}
