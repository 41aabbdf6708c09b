package feature.yieldoptimizer.details;

/**
 * The portfolio listener of a details panel (SblDetailsPanel.getPortfolioListener).
 */
class DetailsPortfolioListener {
    final SblDetailsPanel panel;

    DetailsPortfolioListener(final SblDetailsPanel panel) {
        this.panel = panel;
    }
}
