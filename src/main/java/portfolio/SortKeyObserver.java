package portfolio;

import java.util.Observable;
import java.util.Observer;

/**
 * Watches the trades model of the portfolio tab: after a reload or a new sort the status line
 * shows the model's status text again.
 */
class SortKeyObserver implements Observer {
    final PortfolioPanel owner;

    SortKeyObserver(PortfolioPanel owner) {
        this.owner = owner;
    }

    public void update(Observable o, Object arg) {
        if (PortfolioPanel.reportModelOf(owner) != null) {
            PortfolioPanel.setStatusOf(owner, PortfolioPanel.reportModelOf(owner).getStatusText());
        }
    }
}
