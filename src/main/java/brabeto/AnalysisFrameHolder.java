package brabeto;

/**
 * Holds the portfolio analysis window, made on first use.
 */
public class AnalysisFrameHolder {
	private AnalysisFrame frame;

	public synchronized AnalysisFrame getFrame() {
		if (frame == null) {
			frame = new AnalysisFrame(PortfolioRegistry.getInstance());
		}
		return frame;
	}
}
