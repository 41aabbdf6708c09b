package feature.company;

/**
 * Queued once the events are loaded: moves the panel to the event nearest the selected date.
 */
class JumpToNearestTask implements Runnable {
	final EventNavigationPanel owner;

	JumpToNearestTask(EventNavigationPanel owner) {
		this.owner = owner;
	}

	public void run() {
		this.owner.jumpToNearest();
	}
}
