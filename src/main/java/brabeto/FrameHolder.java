package brabeto;

import jutils.TaskBase;

/**
 * The thread that initializes the analysis and shows its frame ("IA-Initializer").
 */
public class FrameHolder extends TaskBase {

	final BrabeToController controller;
	Runnable onShown = null;

	public FrameHolder(BrabeToController controller, String name, Runnable runnable) {
		super(runnable, name);
		this.controller = controller;
		setDaemon(true);
	}

	/**
	 * Runs once the frame is visible.
	 */
	public void setOnShown(Runnable onShown) {
		this.onShown = onShown;
	}
}
