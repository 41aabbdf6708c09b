/*
 * Shows account balances. setAccount hands the account to the BalanceTableModel, then resizes
 * columns and revalidates the window, since the rows and cell widths change with the layout.
 */
package jalrotor.balance;

import jalrotor.base.BaseTable;
import jalrotor.base.BaseTableModel;
import jalrotor.Account;

import belvalio.IContentProvider;

public class BalanceTable extends BaseTable {
    private static final String TABLE_TITLE = "Account Balance Table";

    public BalanceTable(IContentProvider provider, BaseTableModel dataModel) {
        super(provider, TABLE_TITLE, dataModel, defaultWidths);
    }

	public void setAccount(Account account) {
        BalanceTableModel m = (BalanceTableModel) getDataModel();
        m.setAccount(account);
        resizeColumns();
        revalidateWindow();
	}
}
