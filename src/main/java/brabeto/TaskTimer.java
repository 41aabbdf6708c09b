package brabeto;

import java.util.Timer;

/**
 * Runs actions on its timer thread under the log lock (the lock the analysis takes before its
 * portfolios).
 */
public class TaskTimer {

	private final Timer timer;

	public TaskTimer(String name) {
		timer = new Timer(name, true);
	}

	public void schedule(Runnable action, long delay) {
		timer.schedule(new SynchronizedTimerTask(this, action), Math.max(0L, delay));
	}

	public void cancel() {
		timer.cancel();
	}
}
