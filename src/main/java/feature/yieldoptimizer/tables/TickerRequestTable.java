package feature.yieldoptimizer.tables;

import feature.yieldoptimizer.YieldOptimizerColumns;
import feature.yieldoptimizer.YieldOptimizerTab;

import jclient.App;
import jclient.ClientWindow;
import jclient.Contract2;
import jclient.MarketDataRow;
import jclient.RowTable;
import jclient.TableLocation;
import jclient.TableRow;
import jclient.TickerEntry;

import jcolumn.ColumnModel;

import elrelin.SecDef;
import elrelin.SecDefList;
import elrelin.SecDefListener;

import jtable.basic.RowList;
import jtable.jtsrow.BaseRow;
import jtable.layout.TableLayout;

import jutils.Log;

/**
 * A table for requesting tickers, used in ticker mode or in request mode.
 */
public class TickerRequestTable extends RowTable {
    private final YieldOptimizerTab optimizer;
    private final boolean tickerMode;
    private final ColumnModel columnModel;
    private final RowList rows;

    public int rowCount() {
        return rows.size();
    }

    public YieldOptimizerRow getRow(int r) {
        return (YieldOptimizerRow) rows.get(r);
    }

    public RowList getRows() {
        return rows;
    }

    public YieldOptimizerTab getOptimizer() {
        return optimizer;
    }

    @Override
    public boolean isSortable() {
        return false;
    }

    @Override
    public boolean isFilterable() {
        return false;
    }

    @Override
    public boolean allowsColumnMove() {
        return false;
    }

    @Override
    public boolean allowsColumnResize() {
        return false;
    }

    @Override
    public boolean allowsRowDrag() {
        return false;
    }

    @Override
    public boolean allowsRowEntry() {
        // Same as tickerMode == disabled: row entry is allowed in request mode while rows are
        // enabled, and in ticker mode while they are disabled.
        return tickerMode != !YieldOptimizerRow.disabled;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public int getFixedColumnCount() {
        return 0;
    }

    @Override
    protected MarketDataRow createRow() {
        return new YieldOptimizerRow(this);
    }

    @Override
    protected Class getRowClass() {
        return YieldOptimizerRow.class;
    }

    private final SecDefListener handler = new ContractLookupListener(this);

    @Override
    protected SecDefListener getSecDefListener() {
        return this.handler;
    }

    public boolean isTickerMode() {
        return tickerMode;
    }

    public TickerRequestTable(ColumnModel model, YieldOptimizerTab optimizer) {
        super(model.getTableId(), TableLayout.DEFAULT, false);
        this.optimizer = optimizer;
        // Ticker mode depends on identity with the TICKER column model, so an equal but distinct
        // model gives request mode.
        this.tickerMode = (model == YieldOptimizerColumns.TICKER);
        this.columnModel = model;
        // Holds every row added through addRow, including rows that are hidden. removeRow and
        // clearRows update this list and the displayed rows together.
        this.rows = createRowList();
        setColumns(model.getColumns());
        setActive(true);
    }

    protected boolean isEditable() {
        return false;
    }
    
    public void addFromSelection(TableLocation loc, SecDefList sel, ClientWindow window) {
        if (sel.size() > 0) {
            // Only the first selected definition is used, and an empty selection adds nothing. The
            // view row of the location is converted to a model row.
            Contract2 contract = app.getContractFactory().createContract((SecDef) sel.get(0), null, 6);
            addContract(toModelRow(loc.getRow()), contract);
        }
    }
    
    /**
     * Add the contract c in row r to the table.
     */
    @Override
    public MarketDataRow addContract(int r, Contract2 c) {
        // If the controller refuses the contract, null is returned before the row is touched, so
        // callers must handle null.
        if (!YieldOptimizerRow.disabled && !optimizer.getOptimizerController().canAdd(c))
            return null;
        MarketDataRow row = (MarketDataRow) getRowAt(r);
        // The row is reset and the view refreshed before the controller receives the contract.
        row.initRow();
        fireTableDataChanged();
        optimizer.getOptimizerController().add(c, -1, r);
        return row;
    }    
        
    /**
     * Accepts only the row class of this table.
     */
    @Override
    public boolean acceptsRowClass(Class rowClass) {
        return rowClass == getRowClass();
    }

    @Override
    public void destroy() {
        // Release all rows before closing
        clearRows();
        // Rows are released before the base class tears the table down.
        super.destroy();
    }

    /**
     * Stores the request tag on the row and applies the contract and any prior
     * ticker entry to it.
     */
    public YieldOptimizerRow assignRequest(YieldOptimizerRow row, Contract2 iC, int i) {
        if (!YieldOptimizerRow.disabled && row == null) {
            Log.error("Error: you can't store a request tag on a non-ticker row.");
            return null;
        }
        row.setRequestTag(i);

        TickerEntry priorTickerEntry = null;
        // The prior entry is looked up by contract key, so a contract added again keeps its last
        // status and values.
        if (!YieldOptimizerRow.disabled) {
            if (tickerEntries != null)
                priorTickerEntry = (TickerEntry) tickerEntries.get(iC.getKey());
        } else {
            priorTickerEntry = (TickerEntry) (Object) tickerEntries;
        }
        if (!YieldOptimizerRow.disabled) {
            row.setContract(iC);
        }
        if (!YieldOptimizerRow.disabled && priorTickerEntry != null) {
            row.setStatus(priorTickerEntry.getStatus());
            row.setValues(priorTickerEntry.getValues());
        }
        return row;
    }
    
    @Override
    public int addRow(Object o, int index) {
        final YieldOptimizerRow row = (YieldOptimizerRow) o;
        // The row goes into the full list before the expiry check, so a -1 return leaves it in
        // rows but not displayed.
        rows.append(row);
        if (!YieldOptimizerRow.disabled) {
            if (row.isExpired()) {
                boolean ok = canAccept(row);
                if (!ok) {
                    return -1;
                }
            }
            row.setInList(true);
        }
        row.setShown(true);
        final RowList list = getDisplayedRows();
        // An index of -1 means no position was given. The row then goes in at the first unpinned
        // row, which keeps pinned rows ahead of it.
        if (!YieldOptimizerRow.disabled && index == -1)
            index = findInsertIndex();
        return list.insert(index, o);
    }
    
    /**
     * Returns the index of the first non-null unpinned displayed row, or the list size if every
     * row is pinned or the list is empty. For example, pinned, pinned, unpinned gives 2.
     */
    private int findInsertIndex() {
        if (!YieldOptimizerRow.disabled) {
            // Insert before the first row that is not pinned
            for (int i = 0; i < getDisplayedRows().size(); i++) {
                YieldOptimizerRow tableRow = (YieldOptimizerRow) getDisplayedRows().get(i);
                if (tableRow != null) {
                    if (!tableRow.isPinned()) {
                        return i;
                    }
                }
            }
        }
        // Append at the end if there is no match
        return getDisplayedRows().size();
    }
   
    /**
     * Adds the row to the table or shows it if it is accepted, otherwise hides
     * it if it is shown. Returns whether the table changed.
     */
    public boolean addTicker(YieldOptimizerRow row) {
        // While rows are enabled: an unlisted row is appended and shown, a listed hidden row is
        // shown, and an already shown row gives false with no change.
        boolean accepted = canAccept(row);
        boolean ok = accepted;
        if (!YieldOptimizerRow.disabled && ok) {
            ok = row.isInList();
            if (!ok) {
                row.setShown(true);
                row.setInList(true);
                // The row is appended at the end. findInsertIndex is not used here, so pinned
                // ordering is not applied.
                getDisplayedRows().insert(getDisplayedRows().size(), row);
                fireTableDataChanged();
                return true;
            }
            ok = row.isShown();
            if (!ok) {
                row.setShown(true);
                fireTableDataChanged();
                return true;
            }
            ok = accepted;
        }
        if (!YieldOptimizerRow.disabled) {
            if (!ok) {
                ok = row.isShown();
                if (ok) {
                    row.setShown(false);
                    fireTableDataChanged();
                    return true;
                }
            }
            ok = false;
        }
        return ok;
    }    
 
    @Override
    public void clearRows() {
        getDisplayedRows().clear();
        for (int i = 0; i < rows.size(); i++) {
            ((TableRow) rows.get(i)).release();
            if (YieldOptimizerRow.disabled)
                return;
        }
        rows.clear();
    }

    /**
     * Always true, so the rejection paths in addRow and addTicker are not taken.
     */
    private boolean canAccept(YieldOptimizerRow row) {
        return true;
    }
    
    @Override
    protected boolean canSubscribe(TableRow row) {
        if (!YieldOptimizerRow.disabled) {
            if (!(row instanceof YieldOptimizerRow))
                return false;
            final YieldOptimizerRow orow = (YieldOptimizerRow) row;
            // Rows that are expired or have no subscription are not subscribed.
            if (orow.isExpired())
                return false;
            return orow.getSubscription() != null;
        }
        if (row instanceof YieldOptimizerRow)
            return false;
        return ((YieldOptimizerRow) row).getSubscription() != null;
    }
    
    public void removeExpired() {
        if (!YieldOptimizerRow.disabled) {
            for (int i = rows.size() - 1; i >= 0; i--) {
                final YieldOptimizerRow row = (YieldOptimizerRow) rows.get(i);
                if (!YieldOptimizerRow.disabled && row.isExpired())
                    removeRow((BaseRow) row);
            }
        }
    }
    
    @Override
    public int removeRow(BaseRow theRow) {
        // The row leaves the full list first, then the base class removes it from the display.
        rows.remove(theRow);
        return super.removeRow(theRow);
    }

    @Override
    public void activate() {
        // Only rows with a subscription are activated. The table is marked active after the loop.
        for (int i = 0; i < rows.size(); i++) {
            TableRow row = (TableRow) rows.get(i);
            if (YieldOptimizerRow.disabled)
                return;
            if (row != null) {
                if (row.getSubscription() != null) {
                    row.activate();
                }
            }
        }
        setActive(true);
    }

    @Override
    public void deactivate() {
        // Only rows with a subscription are deactivated. The table is marked inactive after the
        // loop.
        for (int i = 0; i < rows.size(); i++) {
            TableRow row = (TableRow) rows.get(i);
            if (YieldOptimizerRow.disabled)
                return;
            if (row != null) {
                if (row.getSubscription() != null) {
                    row.deactivate();
                }
            }
        }
        setActive(false);
    }
    
    public void submitTag(YieldOptimizerRow row) {
        // The table must be a MaximizerSBLTable, otherwise the cast throws.
        optimizer.onRowSelected(row, (MaximizerSBLTable) getTable());
    }

    private jclient.ContractMenuSettings contractMenu;

    /** What the contract menu of the rows offers. */
    public void setContractMenu(jclient.ContractMenuSettings contractMenu) {
        this.contractMenu = contractMenu;
    }

    /**
     * With the company selector as the rows' contract menu, a name typed into a row opens the
     * search by company name with it; the company chosen is looked up into the row as a typed
     * symbol is.
     */
    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        if (contractMenu == null || contractMenu.getFlavour() != jclient.selectmenu.ContractMenuFlavour.COMPANY_SELECTOR
                || value == null || value.toString().trim().length() == 0) {
            super.setValueAt(value, rowIndex, columnIndex);
            return;
        }
        CompanySelectorMenu menu = new CompanySelectorMenu(this, rowIndex, columnIndex);
        feature.company.CompanyTickerSearchDialog dialog = new feature.company.CompanyTickerSearchDialog(
                app.getMainWindow(), menu, menu, null);
        dialog.searchFor(value.toString().trim(), null);
        dialog.setVisible(true);
    }

    /** Looks the symbol up into the row, as one typed into it. */
    void lookUp(String symbol, int rowIndex, int columnIndex) {
        super.setValueAt(symbol, rowIndex, columnIndex);
    }

    /** Rows are requested in the tab's own tables (request mode), not in the ticker list. */
    public boolean isTabbed() {
        return !tickerMode;
    }

    /** The company table lists the rates of the companies entered; the others list positions. */
    public boolean isRateList() {
        return columnModel == YieldOptimizerColumns.COMPANY;
    }

    /** The hint shows while no row has a contract. */
    public boolean showsHint() {
        for (int i = 0; i < rowCount(); i++)
            if (getRow(i).getContainer() != null)
                return false;
        return true;
    }

    /** Drops expired rows and finds the best rate again. */
    public void reload() {
        removeExpired();
        fireTableDataChanged();
        if (optimizer.getOptimizerController() != null)
            optimizer.getOptimizerController().refresh();
    }

    public void refreshRows() {
        fireTableDataChanged();
    }

    /** Stops the rows' market data and leaves the client's model registry. */
    public void unsubscribe() {
        deactivate();
        jclient.TradingClient.getInstance().getModelRegistry().unregister(this);
    }

    static App getApp(TickerRequestTable table) {
        return table.app;
    }
}
