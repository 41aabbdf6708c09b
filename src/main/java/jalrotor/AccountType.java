package jalrotor;

import brabeto.PortfolioModel;

/**
 * The accounts whose positions the analysis can sum, each with its real portfolio.
 */
public enum AccountType {
	PRIMARY, SECONDARY, TERTIARY;

	private PortfolioModel portfolio;

	public synchronized PortfolioModel getPortfolio() {
		if (portfolio == null) {
			portfolio = new PortfolioModel(this);
		}
		return portfolio;
	}
}
