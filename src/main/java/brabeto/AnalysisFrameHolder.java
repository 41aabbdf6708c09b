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

	/**
	 * Adds the analysis's portfolio to the analysis window and shows the window.
	 */
	public void open(calvarel.ia.BrabeToIf analysis) {
		AnalysisFrame f = getFrame();
		java.util.List list = AnalysisFrame.getPortfolios(f);
		if (!list.contains(analysis.getPortfolio())) {
			list.add(analysis.getPortfolio());
		}
		AnalysisFrame.setOpen(f, true);
		f.setVisible(true);
		f.updateVisibility(true);
	}
}
