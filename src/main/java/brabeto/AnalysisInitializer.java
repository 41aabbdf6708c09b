package brabeto;

import jutils.TaskBase;

/**
 * The thread that initializes the analysis and shows its frame ("IA-Initializer").
 */
public class AnalysisInitializer extends TaskBase {

	final BrabeToController controller;
	Runnable onShown = null;

	public AnalysisInitializer(BrabeToController controller, String name, Runnable runnable) {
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

	/**
	 * Starts the risk feed, opens the default portfolio's analysis in its frame and shows it, then
	 * runs the given task. The controller takes a new initializer afterwards.
	 */
	@Override
	public void run() {
		try {
			BrabeToController.startJalvaTraFor(controller, null);
			calvarel.ia.BrabeToIf analysis = controller.getDefaultAnalyzer();
			javax.swing.SwingUtilities.invokeAndWait(new IaFrameCreateTask(this, analysis));
			javax.swing.SwingUtilities.invokeAndWait(new FrameShowTask(this, analysis, false));
			super.run();
		} catch (Exception e) {
			jutils.Log.error("IAFrame initialization failed", e);
		} finally {
			BrabeToController.setInitThread(controller, null);
		}
	}
}
