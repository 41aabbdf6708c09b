package feature.rss.rotator;

/**
 * Runs the tasks that waited for the manager to become ready.
 */
class UpdateTask implements Runnable {
	final RotatorManager rotator;

	UpdateTask(RotatorManager rotator) {
		this.rotator = rotator;
	}

	public void run() {
		this.rotator.runPending();
	}
}
