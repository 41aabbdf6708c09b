/*
 * Keeps the registry's cloned portfolio in step with the three account portfolios. For each
 * matched position event it sums that symbol's size across the accounts chosen by the check-risk
 * position source setting and writes the total into the clone. A RESET event from the default
 * portfolio rebuilds the whole clone.
 */
package brabeto;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jalrotor.AccountType;

import jclient.TradingClient;

import portfolio.PortfolioEvent;

class PortfolioChangeListener implements ChangeListener {
    final PortfolioRegistry registry;

    PortfolioChangeListener(PortfolioRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // Events are ignored while no clone exists, for example after releaseClonedPortfolio has
        // cleared it.
        if (PortfolioRegistry.clonedPortfolioOf(registry) == null) {
            return;
        }

        if (!(e instanceof PortfolioEvent)) {
            return;
        }

        PortfolioEvent ev = (PortfolioEvent) e;
        if (ev.isMatched()) {
            int symbol = ev.getPosition().getSymbol();
            int qty = 0;
            // Source 0 sums all three accounts, 1 sums default and secondary, 2 uses default only,
            // 3 secondary only and 4 tertiary only; any other value gives 0. For example, with
            // source 1, default 5 and secondary -2, the clone gets 3.
            int option = TradingClient.getInstance().getSettings().getAnalyticsSettings().getCheckRiskPositionSource();

            if (option == 0 || option == 1
                    || option == 2) {
                Position pos = registry.getDefaultPortfolio().getPosition(symbol);
                if (pos != null) {
                    qty += pos.getPositionSize();
                }
            }
            if (option == 0 || option == 1 || option == 3) {
                Position pos = AccountType.SECONDARY.getPortfolio().getPosition(symbol);
                if (pos != null) {
                    qty += pos.getPositionSize();
                }
            }
            if (option == 0 || option == 4) {
                Position pos = AccountType.TERTIARY.getPortfolio().getPosition(symbol);
                if (pos != null) {
                    qty += pos.getPositionSize();
                }
            }

            // sets new quantity
            if (qty != 0) {
                PortfolioRegistry.clonedPortfolioOf(registry).setPosition(
                        new Position(symbol, qty));
            } else {
                // A zero total sets the clone's position to zero, then removes it; nothing happens
                // if the clone never held the symbol.
                Position pos = PortfolioRegistry.clonedPortfolioOf(registry).getPosition(symbol);
                if (pos != null) {
                    PortfolioRegistry.clonedPortfolioOf(registry).setPosition(
                            new Position(symbol, 0.0));
                    PortfolioRegistry.clonedPortfolioOf(registry).removePosition(
                            PortfolioRegistry.clonedPortfolioOf(registry).getPosition(symbol));
                }
            }
        }
        // A RESET event from the default portfolio rebuilds the whole clone.
        if (ev.getType() == PortfolioEvent.RESET) {
            // The reset check runs whether or not the event was matched, but only the current
            // default portfolio as source triggers it.
            if (PortfolioRegistry.defaultPortfolioOf(registry).equals(ev.getSource())) {
                registry.resetClonedPortfolio();
            }
        }
    }

}
