package portfolio;

import trader.common.qfilter.QuickFilter;

/**
 * Applies the text of the portfolio tab's symbol quick filter to its trades table.
 */
class FilterListener implements trader.common.qfilter.FilterListener {
    final PortfolioPanel owner;

    FilterListener(PortfolioPanel owner) {
        this.owner = owner;
    }

    public void filterChanged(QuickFilter filter) {
        PortfolioPanel.applyFilterOf(owner, filter.getText());
    }
}
