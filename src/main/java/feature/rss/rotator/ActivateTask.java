package feature.rss.rotator;

/**
 * Makes the rotator active, doing the first rotation.
 */
class ActivateTask implements RotatorTask {

	final RotatorPanel panel;
	
	ActivateTask(RotatorPanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public void run() {
		// Set first, because loadEntry returns at once while loaded is false.
		this.panel.loaded = true;
		this.panel.loadEntry();
		this.panel.applyFade(1, false);
		RotatorHost.getInstance().refresh();
		this.panel.repaint();
	}

	
}
