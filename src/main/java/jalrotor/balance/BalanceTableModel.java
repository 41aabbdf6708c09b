/*
 * Keeps two sets of balance cells side by side: summary rows stored here in summaryCells and
 * cellCodes, and the base model's rows. applyParameter writes each parameter into whichever set
 * has a matching key, whatever account is showing, and fires a cell event only when that set is on
 * screen. setAccount therefore fires one full data-changed event. getRowCount, getValueAt and
 * getMaxCellWidth pick the set by comparing the account with Account.ALL.
 */
package jalrotor.balance;

import jalrotor.base.BaseTableModel;
import jalrotor.AccountFields;
import jalrotor.AccountParameter;
import jalrotor.Account;
import jalrotor.SummaryRowDescriptor;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds two layouts. Account.ALL shows the summary rows in summaryCells; any other account uses
 * the base rows.
 */
public class BalanceTableModel extends BaseTableModel {
    private final SummaryRowDescriptor summaryRows[] = AccountFields.SUMMARY_FIELDS;
    private final String[][] summaryCells;
    private final int cellCodes[][];
    private Account account;

    public BalanceTableModel() {
        super(columnNames, AccountFields.BALANCE_FIELDS);

        int rowsCount = headers.length;
        int columnsCount = summaryRows.length;
        // The first index is the summary row (summaryRows.length) and the second is the column
        // (headers.length). Column 0 keeps the row label.
        summaryCells = new String[columnsCount][rowsCount];
        cellCodes = new int[columnsCount][rowsCount];

        // Column 0 gets the fixed label with width code 0. clearCells starts at column 1, so these
        // labels survive a clear.
        for (int i = 0; i < columnsCount; i++) {
            summaryCells[i][0] = summaryRows[i].getLabel();
            cellCodes[i][0] = 0;
        }
    }

    /**
     * Returns every summary key plus three fixed names. The set drops duplicates, so a summary key
     * equal to a fixed name appears once.
     */
    @Override
    protected Set<String> getActiveParams() {
        Set<String> s = new HashSet<String>();
        for (int i = 0; i < summaryRows.length; i++) {
            s.add( summaryRows[i].getKey());
		}
        s.add("NetLiquidation");
        s.add("EquityWithLoanValue");
        s.add("TotalCashValue");
        return s;
	}

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
        fireTableDataChanged();
    }

    /**
     * This is an identity comparison: only the Account.ALL instance selects the summary layout,
     * and an equal but distinct object does not.
     */
    private boolean isAllAccounts() {
        return account == Account.ALL;
    }

    @Override
    public int getRowCount() {
        if(isAllAccounts()) {
            return summaryRows.length;
		}
        return rows.length;
    }

    @Override
    public Object getValueAt(int row, int col) {
        if(isAllAccounts()) {
            // The view column goes through mapColumn before indexing, so row must be below
            // summaryRows.length here.
            return summaryCells[row][mapColumn(col)];
        } else {
            return super.getValueAt(row, col);
        }
    }

    @Override
    public int getMaxCellWidth(int col) {
        if(isAllAccounts()) {
            return maxOf(cellCodes[col]);
        } else {
            return super.getMaxCellWidth(col);
        }
    }

    @Override
    public void applyParameter(AccountParameter parameter) {
        String fullName = parameter.getName();
        // A parameter with a null name or a null value is ignored and leaves all cells unchanged.
        if (fullName == null) return;

        String value = parameter.getValue();
        if (value == null) return;

        // a "-S", "-C" or "-F" suffix selects the value column
        int columnIndex = 1;
        String name = fullName;
        if (name.indexOf("-S") > 0) {
            columnIndex = 2;
            name = name.substring(0, name.length() - "-S".length());
        } else if (name.indexOf("-C") > 0) {
            columnIndex = 3;
            name = name.substring(0, name.length() - "-C".length());
        } else if (name.indexOf("-F") > 0) {
            columnIndex = 4;
            name = name.substring(0, name.length() - "-F".length());
        }

        // Summary rows are searched first and return on a match, so a key present in both sets
        // only updates the summary cell.
        for (int i = 0; i < summaryRows.length; i++) {
            if (name.equals(summaryRows[i].getKey())) {
                summaryCells[i][columnIndex] = formatValue(parameter);
                cellCodes[i][columnIndex] = parameter.getFormat();
                // The event fires only while the summary layout is showing, because otherwise row
                // i on screen is a base row.
                if (isAllAccounts()) {
                    fireTableCellUpdated(i, columnIndex);
				}
                return;
			}
        }

        // Base rows are stored through setCell. They fire an update only when a single account,
        // not Account.ALL, is showing.
        for (int i = 0; i < rows.length; i++) {
            if (name.equals(rows[i].getKey())) {
                setCell(i, columnIndex, parameter);
                if (!isAllAccounts()) {
                    fireTableCellUpdated(i, columnIndex);
				}
                return;
            }
        }
    }

    @Override
    public void clearCells() {
        super.clearCells();

        // Only the value columns from 1 onward are cleared; the labels in column 0 stay. The width
        // codes are then handed to resetWidths.
        for (int i = 0; i < summaryRows.length; i++) {
            for (int j = 1; j < headers.length; j++) {
                summaryCells[i][j] = null;
            }
        }
        resetWidths(cellCodes);
    }
}
