package portfolio;

/**
 * Paced reload of the portfolio tab's trades table.
 */
class ReloadTask implements Runnable {
    final PortfolioPanel owner;

    ReloadTask(PortfolioPanel owner) {
        this.owner = owner;
    }

    public void run() {
        owner.refresh();
    }
}
