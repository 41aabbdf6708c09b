/*
 * Builds the balances tab. It creates a BalanceTable over a new BalanceTableModel, wraps it with
 * its header inside a TabPanel, hooks up resize and tab-change listeners, and lays out a button
 * bar. setAccount passes the chosen account through the table to its model.
 */
package jalrotor.balance;

import jalrotor.base.BasePanel;
import jalrotor.base.TabPanel;
import jalrotor.Account;

import java.awt.Component;

import jclient.TradingClient;

import ji18n.Language;

import belvalio.IContentProvider;

import trader.common.buttons.ExpandButton;

public class BalancePanel extends BasePanel {
    private static final String TITLE = "Balances";

    public void setAccount(Account account) {
        BalanceTable table = (BalanceTable) getTable();
        table.setAccount( account);
    }

    public BalancePanel(IContentProvider provider) {
        super(provider);
        table = new BalanceTable(provider, new BalanceTableModel());
        // The table must exist before this line because wrapTable stacks its header and body into
        // the tab content.
        panel = new TabPanel(this, TITLE, Language.translate("Balances"), null,
                wrapTable((BalanceTable) table));

        addResizeListener(table);
        bindTabListener(table, panel);
        Component help = loadHelpView("usersguidebook_realtimeactivitymonitoring_view_account_balances_htm");
        Component b = ExpandButton.create(((BalanceTable) table).getExpandableModel());
        Component buttons[];
        // The help button is added only when help is enabled. The expand button always comes last
        // because layoutComponents looks only at the final entry for an ExpandButton.
        if (TradingClient.instance().isHelpEnabled()) {
            buttons = new Component[]{help, b};
        } else {
            buttons = new Component[]{b};
        }
        layoutComponents(buttons);
    }
}
