package calvarel.simulator;

import calvarel.RiskNavAdapterIf;
import calvarel.risknav.BrabeToFrameIf;

/**
 * This interface defines some functions a Test Main Frame should have
 */

public interface TestMainFrame {
	public void attachFrame(BrabeToFrameIf frame);

	/**
	 * ReplayEngine.setMainFrame registers this adapter with Directory.
	 */
	public RiskNavAdapterIf getRiskNavAdapter();
}
