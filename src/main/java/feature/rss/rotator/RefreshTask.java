package feature.rss.rotator;

/**
 * Recounts the manager's items after one of them was updated.
 */
class RefreshTask implements Runnable {
	final RotatorManager rotator;

	RefreshTask(RotatorManager rotator) {
		this.rotator = rotator;
	}

	public void run() {
		this.rotator.recount();
	}
}
