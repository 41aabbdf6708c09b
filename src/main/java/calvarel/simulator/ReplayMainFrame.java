package calvarel.simulator;

import com.ib.jolt.ref.contract.ContractID;

import java.awt.BorderLayout;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import calvarel.IaTraderIf;
import calvarel.RiskNavAdapterIf;
import calvarel.ia.BrabeToIf;
import calvarel.ia.PortfolioIf;
import calvarel.risknav.BrabeToFrameIf;

import jalvatra.api.RiskPositionObserverITF;

/**
 * Main frame of the replay test environment: a desktop that shows one internal frame for each
 * analysis a replayed createBrabeToFrame event opens. Its RiskNav adapter hands replayed observer
 * callbacks to the engine's position logger.
 */
public class ReplayMainFrame extends JFrame implements TestMainFrame {

	private final JDesktopPane desktop = new JDesktopPane();

	private final RiskNavAdapterIf riskNavAdapter = new ReplayRiskNavAdapter();

	private int frameCount = 0;

	public ReplayMainFrame() {
		super("Risk Navigator Replay");
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setContentPane(desktop);
		setBounds(440, 100, 640, 480);
		setVisible(true);
	}

	public void attachFrame(BrabeToFrameIf frame) {
		if (frame instanceof JInternalFrame) {
			JInternalFrame iFrame = (JInternalFrame) frame;
			iFrame.setBounds(20 * frameCount, 20 * frameCount, 320, 160);
			frameCount++;
			desktop.add(iFrame);
			iFrame.setVisible(true);
		}
	}

	public RiskNavAdapterIf getRiskNavAdapter() {
		return riskNavAdapter;
	}

	/**
	 * Internal frame naming the analysed portfolio and its kind.
	 */
	static class AnalysisFrame extends JInternalFrame implements BrabeToFrameIf {

		private final BrabeToIf analysis;

		AnalysisFrame(BrabeToIf analysis) {
			super("Analysis", true, true, true, true);
			this.analysis = analysis;
			PortfolioIf pf = analysis.getPortfolio();
			JPanel panel = new JPanel(new BorderLayout());
			String kind = pf.isReal() ? (pf.isAccountSpecific() ? "real, several accounts" : "real") : "what-if";
			panel.add(new JLabel("Portfolio: " + pf.getName() + " (" + kind + ")"), BorderLayout.NORTH);
			setContentPane(panel);
			setTitle("Analysis - " + pf.getName());
		}

		public BrabeToIf getAnalysis() {
			return analysis;
		}

		public void scrapeSettings() {
		}
	}

	/**
	 * RiskNav side of the replay: opens analysis frames and sends observer callbacks to the
	 * engine's logger.
	 */
	static class ReplayRiskNavAdapter implements RiskNavAdapterIf {

		public BrabeToFrameIf createBrabeToFrame(BrabeToIf analysis, Object position, Object window) {
			return new AnalysisFrame(analysis);
		}

		public JPanel createTpsContentPane(BrabeToIf brabeTo, BrabeToIf compare2BrabeTo) {
			return new JPanel();
		}

		public RiskPositionObserverITF getRiskPositionObserver() {
			return ReplayEngine.getInstance().getPositionLogger();
		}

		public void onVisibilityChanged(boolean visible) {
		}

		public JInternalFrame getIndustryEditor() {
			return null;
		}

		public void reportHedgeOrderCreationError(ContractID conId, IaTraderIf.HedgeOrderErrorCode errorCode, String errorMessage, String message) {
			System.err.println("Hedge order for " + conId + " failed: " + errorCode + " " + errorMessage + " " + message);
		}
	}
}
