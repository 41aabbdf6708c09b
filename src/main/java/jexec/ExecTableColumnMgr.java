package jexec;

/**
 * Holds the columns a trades table shows and the kind of window it is in.
 */
public class ExecTableColumnMgr {
    private ExecTableColumnCollection columns;
    private ExecTableColumnCollection.WinType winType = ExecTableColumnCollection.WinType.TRADES_WIN;

    public ExecTableColumnMgr(ExecTableColumnCollection columns) {
        this.columns = columns;
    }

    public ExecTableColumnCollection getColumns() {
        return columns;
    }

    public void setColumns(ExecTableColumnCollection columns) {
        this.columns = columns;
    }

    /** Shows the named columns (all of them when null or empty), in the default order. */
    public void setLayout(java.util.Collection names) {
        this.columns = ExecTableColumnCollection.filter(new ExecTableColumnCollection(), names);
    }

    public ExecTableColumnCollection.WinType getWinType() {
        return winType;
    }

    public void setWinType(ExecTableColumnCollection.WinType winType) {
        this.winType = winType;
    }
}
