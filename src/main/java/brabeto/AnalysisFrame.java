package brabeto;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

/**
 * The main window of the portfolio analysis: the analysed portfolios and the catalog they come
 * from. While it is shown the analysis feed runs at full speed.
 */
public class AnalysisFrame extends JFrame {

	private final List portfolios = new ArrayList();
	private final PortfolioRegistry catalog;
	private boolean open = false;

	public AnalysisFrame(PortfolioRegistry catalog) {
		super("Portfolio Analysis");
		this.catalog = catalog;
		setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		addWindowListener(new FrameWindowListener(this));
	}

	/**
	 * Tells the analysis whether the window is shown.
	 */
	public void updateVisibility(boolean visible) {
		FeedRegistry.getState().setActive(visible && open);
	}

	public synchronized boolean isOpen() {
		return open;
	}

	static synchronized void setOpen(AnalysisFrame frame, boolean open) {
		frame.open = open;
	}

	static List getPortfolios(AnalysisFrame frame) {
		return frame.portfolios;
	}

	static PortfolioRegistry getPortfolioCatalog(AnalysisFrame frame) {
		return frame.catalog;
	}
}
