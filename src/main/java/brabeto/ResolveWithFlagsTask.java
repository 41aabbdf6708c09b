/*
 * Loads the given conids and quantities as positions into the named what-if portfolio, or into the
 * quick portfolio when there is no such one. With forceRefresh set, it then re-initializes that
 * portfolio's analyzer.
 */
package brabeto;

import java.util.List;

/**
 * Like BulkResolveTask; with forceRefresh the portfolio's analysis is computed again afterwards.
 */
class ResolveWithFlagsTask implements Runnable {

	final BrabeToController owner;
	final int[] conids;
	final int[] quantities;
	final String portfolioName;
	final boolean applyStrategyCosting;
	final boolean forceRefresh;

	ResolveWithFlagsTask(BrabeToController owner, int[] conids, int[] quantities, String portfolioName,
			boolean applyStrategyCosting, boolean forceRefresh) {
		this.owner = owner;
		this.conids = conids;
		this.quantities = quantities;
		this.portfolioName = portfolioName;
		this.applyStrategyCosting = applyStrategyCosting;
		this.forceRefresh = forceRefresh;
	}

	public void run() {
		try {
			Portfolio portfolio = PositionTaskSupport.portfolioFor(portfolioName);
			// Missing quantities count as zero: conids {1, 2} with quantities {5} give quantities
			// 5 and 0.
			List positions = PositionTaskSupport.positionsOf(conids, quantities);
			PortfolioRegistry.getInstance().loadPortfolioPositions(portfolio, positions);
			if (forceRefresh) {
				owner.getAnalyzer(portfolio).init();
			}
		} finally {
			// Clears the controller's init thread whether loading succeeds or throws.
			BrabeToController.setInitThread(owner, null);
		}
	}
}
