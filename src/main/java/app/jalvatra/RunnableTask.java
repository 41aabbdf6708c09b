/*
 * Adapts a Runnable to a TimerTask. Any Throwable the Runnable throws is logged so it does not
 * escape into the timer's thread.
 */
package app.jalvatra;

import java.util.TimerTask;

import jutils.Log;

class RunnableTask extends TimerTask {
	final JalvaTraRegistry owner;
	final Runnable runnable;
	
	RunnableTask(JalvaTraRegistry owner, Runnable runnable) {
		this.owner = owner;
		this.runnable = runnable;
	}
	
	@Override
	public void run() {
		try {
			runnable.run();
		}
		catch (Throwable e) {
			Log.error(e);
		}
	}
}
