package brabeto;

import java.util.List;

import jutils.Log;

/**
 * Check risk: the positions of the selected orders (conids and signed quantities) become the
 * quick portfolio, which the analysis (its risk feed started if it is not yet) then computes.
 */
class PortfolioLoadTask2 implements Runnable {

	final BrabeToController owner;
	final int[] conids;
	final int[] quantities;

	PortfolioLoadTask2(BrabeToController owner, int[] conids, int[] quantities) {
		this.owner = owner;
		this.conids = conids;
		this.quantities = quantities;
	}

	public void run() {
		BrabeToController.startJalvaTraFor(owner, null);
		List positions = PositionTaskSupport.positionsOf(conids, quantities);
		Portfolio quick = PortfolioRegistry.getInstance().getQuickPnLPortfolio();
		PortfolioRegistry.getInstance().loadPortfolioPositions(quick, positions);
		Log.info("Check risk: " + positions.size() + " positions queued");
	}
}
