package feature.configure.plugins.custom.panel;

import feature.configure.plugins.generic.ConfigPlugin;
import jalrotor.portfolio.PortfolioColumnSet;

/**
 * The column set of one part (primary or secondary) of the portfolio in the account window.
 */
public class PortfolioColumnsPlugin extends ConfigPlugin {

    private final PortfolioColumnSet columnSet;

    public PortfolioColumnsPlugin(ConfigPlugin parent, PortfolioColumnSet columnSet) {
        super(parent);
        this.columnSet = columnSet;
    }

    public PortfolioColumnSet getColumnSet() {
        return columnSet;
    }

    @Override
    public String getName() {
        return "Portfolio_Columns_" + columnSet;
    }
}
