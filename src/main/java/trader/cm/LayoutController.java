package trader.cm;

import jalrotor.marketvalue.MarketValueLayout;
import jalrotor.portfolio.PortfolioLayout;

/**
 * The column layouts the account window's tables show: the settings hand each over as it is
 * read, and the tables are drawn again with it.
 */
public class LayoutController {
	private PortfolioLayout portfolioLayout;
	private PortfolioLayout fxPortfolioLayout;
	private MarketValueLayout portfolioMktValueLayout;
	private MarketValueLayout marketValueLayout;

	public synchronized void applyPortfolioLayout(PortfolioLayout layout) {
		portfolioLayout = layout;
	}

	public synchronized void applyFxPortfolioLayout(PortfolioLayout layout) {
		fxPortfolioLayout = layout;
	}

	public synchronized void applyPortfolioMktValueLayout(MarketValueLayout layout) {
		portfolioMktValueLayout = layout;
	}

	public synchronized void applyMarketValueLayout(MarketValueLayout layout) {
		marketValueLayout = layout;
	}

	public synchronized PortfolioLayout getPortfolioLayout() {
		return portfolioLayout;
	}

	public synchronized PortfolioLayout getFxPortfolioLayout() {
		return fxPortfolioLayout;
	}

	public synchronized MarketValueLayout getPortfolioMktValueLayout() {
		return portfolioMktValueLayout;
	}

	public synchronized MarketValueLayout getMarketValueLayout() {
		return marketValueLayout;
	}
}
