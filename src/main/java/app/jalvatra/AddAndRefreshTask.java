/*
 * Records a portfolio key on the owning registry, builds a JalvaTra for the portfolio and attaches
 * it to the portfolio, then calls refreshAll or refresh on the owner.
 */
package app.jalvatra;

import brabeto.PortfolioModel2;

class AddAndRefreshTask implements Runnable {
	final JalvaTraRegistry owner;
	final String key;
	final PortfolioModel2 portfolio;
	
	AddAndRefreshTask(JalvaTraRegistry owner, String key, PortfolioModel2 portfolio) {
		this.owner = owner;
		this.key = key;
		this.portfolio = portfolio;
	}
	
	public void run() {
        boolean altFlow = JalvaTraRegistry.altFlow;

		// The key is prepared and added to the registry's portfolio key set before the JalvaTra is
		// created, so the key is registered by the time the portfolio is attached.
		owner.prepareKey(key);
		JalvaTraRegistry.portfolioKeysOf(owner).add(key);
		JalvaTra jalvaTra = owner.createJalvaTra(portfolio);
		portfolio.setJalvaTra(jalvaTra);
		// A non-quick portfolio with altFlow clear takes refreshAll; a quick portfolio, or any
		// portfolio while altFlow is set, gets refresh.
		if (!altFlow && portfolio.isNotQuickPortfolio()) {
			owner.refreshAll();
		}
		else {
			owner.refresh();
		}
	}
}
