package jalrotor;

import brabeto.PortfolioModel;
import brabeto.PortfolioRegistry;

/**
 * The portfolios a Risk Navigator export can take its positions from: the real account portfolio,
 * the quick P&amp;L portfolio and the cloned (check risk) portfolio of the portfolio registry.
 */
public enum PortfolioSources {
    REAL,
    QUICK,
    CLONED;

    /** The source's portfolio; the cloned one is null while check risk is off. */
    public PortfolioModel getPortfolio() {
        PortfolioRegistry registry = PortfolioRegistry.getInstance();
        switch (this) {
        case REAL:
            return registry.getDefaultPortfolio();
        case QUICK:
            return registry.getQuickPnLPortfolio();
        default:
            return registry.getClonedPortfolio();
        }
    }
}
