package brabeto;

import java.util.Timer;

/**
 * Runs tasks on its own timer thread; a failing task is logged and does not stop the timer.
 */
public class TaskScheduler {

	private final Timer timer;

	public TaskScheduler(String name) {
		timer = new Timer(name, true);
	}

	public void schedule(Runnable task, long delay) {
		timer.schedule(new SafeTimerTask(this, task), Math.max(0L, delay));
	}

	public void cancel() {
		timer.cancel();
	}
}
