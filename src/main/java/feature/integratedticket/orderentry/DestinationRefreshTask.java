package feature.integratedticket.orderentry;

/**
 * Runs, later on the event thread, the callback of a destination type selection.
 */
class DestinationRefreshTask implements Runnable {
	final DestinationChangeListener listener;

	DestinationRefreshTask(final DestinationChangeListener listener) {
		this.listener = listener;
	}

	public void run() {
		if (listener.callback != null) {
			listener.callback.run();
		}
	}
}
