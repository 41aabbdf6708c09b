package feature.company;

/**
 * Queued once the events are loaded: moves the panel to the event nearest the selected date.
 */
class BooleanFieldEditor implements Runnable {
	final EventNavigationPanel owner;

	BooleanFieldEditor(EventNavigationPanel owner) {
		this.owner = owner;
	}

	public void run() {
		this.owner.jumpToNearest();
	}
}
