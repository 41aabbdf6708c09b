package jclient;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * <h3>Description:</h3>
 * A page of orders shown in a table: it keeps its orders, can switch to showing the completed
 * ones in a separate view, and is brought to front when one of its orders needs attention.
 */
public class RowTable extends TablePageModel {
    private boolean completed;
    private boolean completedVisible;
    private RowTable completedView;
    private Component parentPanel;

    public RowTable() {
    }

    public RowTable(String pageName) {
        super(pageName);
    }

    /** A table registered under {@code tableId}, shown with {@code tableLayout}; cells are editable when asked. */
    public RowTable(Object tableId, Object tableLayout, boolean editable) {
        super(null, tableLayout, editable);
        setPageName(String.valueOf(tableId));
    }

    public boolean isCompletedMode() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
        fireTableDataChanged();
    }

    /** The view of this page's completed orders; made on first use. */
    public RowTable getCompletedView() {
        if (completedView == null) {
            completedView = new RowTable(getPageName());
            completedView.setCompleted(true);
        }
        return completedView;
    }

    public void removeCompletedView() {
        completedView = null;
        completedVisible = false;
    }

    public boolean isCompletedVisible() {
        return completedVisible;
    }

    public void setCompletedVisible(boolean visible) {
        this.completedVisible = visible;
    }

    public Component getParentPanel() {
        return parentPanel;
    }

    public void setParentPanel(Component parentPanel) {
        this.parentPanel = parentPanel;
    }

    public boolean isVisible() {
        return parentPanel != null && parentPanel.isShowing();
    }

    /** Shows the window that holds this page in front of the others. */
    public void bringToFront() {
        if (parentPanel == null) {
            return;
        }
        Window w = SwingUtilities.getWindowAncestor(parentPanel);
        if (w != null) {
            w.toFront();
        }
    }

    /** The index of the row of the order with this id, or -1. */
    public int indexOf(int orderId) {
        return rowForId(orderId);
    }

    /** Removes the rows of this contract. */
    public void remove(OrderContext context) {
        for (int i = getRowCount() - 1; i >= 0; i--) {
            TableRow row = getRow(i);
            if (row.getContext() != null && row.getContext().equals(context)) {
                removeRow(row, i);
            }
        }
    }

    /** The row of the order with this key (its id) shows the contract instead. */
    public void replace(Object orderKey, OrderContext context) {
        int i = orderKey instanceof Integer ? rowForId(((Integer) orderKey).intValue()) : -1;
        if (i >= 0) {
            removeRow(getRow(i), i);
            insertRow(i, new TableRow(context));
        }
    }

    /** Redraws the row of this order. */
    public void refresh(FixOrder order) {
        updateOrder(order);
    }

    // ----------------------------------------------------------------- ticker tables

    /** The session the table's contracts are looked up in. */
    protected final App app = App.getInstance();
    /**
     * The entries of the rows taken off the table, by contract key, so a contract added again shows
     * its last status and values; null until a row was taken off.
     */
    protected java.util.Map tickerEntries;

    public boolean isSortable() { return true; }

    public boolean isFilterable() { return true; }

    public boolean allowsColumnMove() { return true; }

    public boolean allowsColumnResize() { return true; }

    public boolean allowsRowDrag() { return isRowDragEnabled(); }

    /** Whether the user may type a contract into a row. */
    public boolean allowsRowEntry() { return !isReadOnly(); }

    public boolean isSelectable() { return true; }

    /** A new row of the table; null for pages whose rows come from their orders. */
    protected MarketDataRow createRow() { return null; }

    protected Class getRowClass() { return TableRow.class; }

    /** Hears the contracts looked up for the table's rows; null when the table looks none up. */
    protected elrelin.SecDefListener getSecDefListener() { return null; }

    /** A table with its own lookup takes a typed symbol in a row without a contract while it allows row entry. */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (getSecDefListener() == null) {
            return super.isCellEditable(rowIndex, columnIndex);
        }
        TableRow row = getRow(rowIndex);
        return allowsRowEntry() && row instanceof QuoteRowView && ((QuoteRowView) row).getContainer() == null;
    }

    /** The symbol typed into a table with its own lookup is looked up; the listener gets the contracts. */
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        final elrelin.SecDefListener listener = getSecDefListener();
        String symbol = value == null ? "" : value.toString().trim().toUpperCase();
        if (listener == null || symbol.length() == 0) {
            if (listener == null) {
                super.setValueAt(value, rowIndex, columnIndex);
            }
            return;
        }
        getClient().getSecDefProcessor().requestSecDefDefault(symbol, null, null, (answer, client, model) -> {
            final java.util.List<OrderContext> found = new java.util.ArrayList<OrderContext>();
            for (Object d : answer.getDefinitions()) {
                found.add(client.getContractCache().forContract((elrelin.SecDef) d));
            }
            SwingUtilities.invokeLater(() -> {
                if (found.isEmpty()) {
                    listener.onError("no contract for " + symbol);
                } else {
                    listener.onContracts(found.toArray(new OrderContext[0]));
                }
            });
        });
    }

    public boolean acceptsRowClass(Class rowClass) {
        return getRowClass().isAssignableFrom(rowClass);
    }

    protected jtable.basic.RowList createRowList() {
        return new jtable.basic.ArrayRowList();
    }

    public void setColumns(jcolumn.Columns columns) {
        setLayout(new jcolumn.Layout(getPageName(), columns));
    }

    /** The model row of a row of the page's table as sorted and filtered. */
    public int toModelRow(int viewRow) {
        CustomTable t = getTable();
        return t == null || viewRow < 0 ? viewRow : t.convertRowIndexToModel(viewRow);
    }

    /** Puts a new row with the contract in at row r. */
    public MarketDataRow addContract(int r, Contract2 c) {
        MarketDataRow row = createRow();
        if (row == null) {
            return null;
        }
        row.initRow();
        addRow(row, r);
        if (row instanceof QuoteRowView) {
            ((QuoteRowView) row).setContainer(c);
        }
        return row;
    }

    /**
     * Puts the row in through addRow(row, -1), which a table keeping its own row list takes; a row
     * already in the table (a row given its contract adds itself to its table) is only redrawn.
     */
    @Override
    public void addRow(Object row) {
        if (indexOf(row) < 0) {
            addRow(row, -1);
        }
        fireTableDataChanged();
    }

    /** Puts the row in at index (at the end for -1); the index it went in at, or -1. */
    public int addRow(Object row, int index) {
        int i = getDisplayedRows().insert(index < 0 ? getRowCount() : index, row);
        fireTableDataChanged();
        return i;
    }

    /** Takes the row off the table, keeping its ticker entry; the index it had, or -1. */
    public int removeRow(jtable.jtsrow.BaseRow row) {
        if (row instanceof QuoteRowView && ((QuoteRowView) row).getContainer() != null) {
            QuoteRowView q = (QuoteRowView) row;
            Contract2 c = q.getContainer();
            TickerEntry entry = new TickerEntry(TickerEntry.TICKER, c.getSymbol(), c.getConid(), c.getExchange());
            entry.setStatus(q.getStatusText());
            entry.setValues(q.getValues());
            if (tickerEntries == null) {
                tickerEntries = new java.util.HashMap();
            }
            tickerEntries.put(c.getKey(), entry);
        }
        int i = indexOf(row);
        if (i >= 0) {
            removeRow((Object) row);
        }
        return i;
    }

    /** Only rows with market data to show are subscribed. */
    protected boolean canSubscribe(TableRow row) {
        return row.getSubscription() != null;
    }

    /** Takes the table down: releases the page. */
    public void destroy() {
        dispose();
    }
}
