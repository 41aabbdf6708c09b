package jclient;

/**
 * The portfolio and account panels of the main window, as the settings reach them to show their
 * values again after a display setting changed.
 */
public class MainPanels {
    private final TradingClient client;
    private final PortfolioView portfolio = new PortfolioView();
    private final AccountView account = new AccountView();

    public MainPanels(TradingClient client) {
        this.client = client;
    }

    public PortfolioView getPortfolioPanel() {
        return portfolio;
    }

    public AccountView getAccountPanel() {
        return account;
    }

    /** The portfolio panel. */
    public class PortfolioView {
        /** Shows the positions again; full also lays the panel out again. */
        public void refresh(boolean full) {
            redraw(full);
        }
    }

    /** The account panel. */
    public class AccountView {
        /** Shows the account values again; full also lays the panel out again. */
        public void reload(boolean full) {
            redraw(full);
        }
    }

    void redraw(boolean full) {
        MainWindow w = client.getMainWindow();
        if (full && w != null) {
            w.refreshLayout();
        }
        client.getTableRepainter().repaintAll();
    }
}
