package app.jalvatra;

import calvarel.ia.PortfolioIf;

/**
 * What a risk session is computed for: a portfolio and its risk positions.
 */
public interface PortfolioHolder {

	public PortfolioIf getPortfolio();

	public RiskPosition[] getPositions();
}
