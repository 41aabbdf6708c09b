/*
 * Turns parallel arrays of conids and quantities into positions and loads them into the portfolio
 * that PositionTaskSupport picks for the name. It then clears the controller's init thread.
 */
package brabeto;

import java.util.List;

/**
 * Runs on the initializer thread: the selected positions go into the named (or quick) portfolio.
 */
class BulkResolveTask implements Runnable {

	final BrabeToController owner;
	final int[] conids;
	final int[] quantities;
	final String portfolioName;
	final boolean applyStrategyCosting;

	BulkResolveTask(BrabeToController owner, int[] conids, int[] quantities, String portfolioName, boolean applyStrategyCosting) {
		this.owner = owner;
		this.conids = conids;
		this.quantities = quantities;
		this.portfolioName = portfolioName;
		this.applyStrategyCosting = applyStrategyCosting;
	}

	public void run() {
		try {
			List positions = PositionTaskSupport.positionsOf(conids, quantities);
			PortfolioRegistry.getInstance().loadPortfolioPositions(PositionTaskSupport.portfolioFor(portfolioName), positions);
		} finally {
			BrabeToController.setInitThread(owner, null);
		}
	}
}
