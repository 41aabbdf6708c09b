/*
 * Holds the portfolio tab's saved settings together with the client it runs in, which is marked
 * transient and stays null in getControl until init is called. init stores the client and repairs
 * loaded values: a missing column manager is created, and a sort-key array that is null or shorter
 * than three is replaced by the defaults.
 */
package portfolio;

import jclient.TradingClient;

import jexec.ExecTableColumnCollection;
import jexec.ExecTableColumnMgr;

import jxmlable.DontObfuscate;

/**
 * Saved settings of the portfolio tab: whether the tab shows its trades table, the table's
 * columns and its three sort keys (column names, first key first: newest time, then symbol,
 * then account).
 */
public class PortfolioConfig implements DontObfuscate {
    private boolean enabled = true;
    private ExecTableColumnMgr columnManager;
    private String[] sortKeys = { ExecTableColumnCollection.TIME, ExecTableColumnCollection.SYMBOL,
            ExecTableColumnCollection.ACCOUNT };
    private transient TradingClient control;

    public void init(TradingClient app) {
        control = app;
        if (columnManager == null) {
            columnManager = new ExecTableColumnMgr(new ExecTableColumnCollection());
        }
        // A saved array of two keys is dropped whole and becomes TIME, SYMBOL, ACCOUNT; arrays of
        // three or more are kept as they are.
        if (sortKeys == null || sortKeys.length < 3) {
            sortKeys = new String[] { ExecTableColumnCollection.TIME, ExecTableColumnCollection.SYMBOL,
                    ExecTableColumnCollection.ACCOUNT };
        }
    }

    public TradingClient getControl() {
        return control;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ExecTableColumnMgr getColumnManager() {
        if (columnManager == null) {
            columnManager = new ExecTableColumnMgr(new ExecTableColumnCollection());
        }
        return columnManager;
    }

    public String[] getSortKeys() {
        // A copy, so a caller editing the returned array does not change the stored sort order.
        return sortKeys.clone();
    }

    public void setSortKeys(String first, String second, String third) {
        sortKeys = new String[] { first, second, third };
    }
}
