package jclient;

import java.awt.Color;
import java.awt.Component;
import java.util.Observable;

import jcolumn.Layout;
import jtable.basic.IColumn;

/**
 * <h3>Description:</h3>
 * A row of a trading page, and the base of the special rows: the row's owner (its page or table), its index there,
 * the contract and order it shows, and the flags the pages ask of a row (total, sticky,
 * selectable, locked, temporary, position or account row).
 */
public class TableRow extends Observable implements jtable.jtsrow.BaseRow, brabeto.margin.SubscriptionListener {
    /** Row type code for a plain ticker row (see CustomTable's hotkey mouse events). */
    public static final int TYPE_TICKER = 1;

    private Object owner;
    private int index = -1;
    /** The row's position in its model, kept by {@link #onIndexChanged}. */
    protected int rowIndex = -1;
    private Layout layout;
    private boolean separator;
    private boolean disabled;
    private String description;
    private boolean active;
    private boolean closed;
    private boolean locked;
    private boolean temporary;
    private OrderContext context;
    private FixOrder order;

    public TableRow() {
    }

    public TableRow(OrderContext context) {
        this.context = context;
    }

    /** A row of the given model (a page table, or the table view of a totals row). */
    public TableRow(Object model) {
        this.owner = model;
    }

    /** The table model holding the row, or null while it holds none. */
    public jtable.row.RowModel getModel() {
        return owner instanceof jtable.row.RowModel ? (jtable.row.RowModel) owner : null;
    }

    protected TradingClient getApp() {
        return TradingClient.getInstance();
    }

    protected TradingClient getClient() {
        return getApp();
    }

    /** The position of the current account in the row's contract, or null without a contract. */
    public jexec.PositionQuantities getPositionInfo() {
        return context == null ? null : context.getPosition();
    }

    /** How the row's profit and loss is computed. */
    public PnlCalc getPnlCalc() {
        return PnlCalc.DEFAULT;
    }

    /** The record an account row shows; a plain row shows none. */
    public jclient.record.AccountRecord getRecord() {
        return null;
    }

    public Layout getLayout() {
        return layout;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
        fireRowChanged();
    }

    public int getColumnCount() {
        return layout != null ? layout.getColumnCount() : 0;
    }

    public IColumn getColumn(Layout layout, int i) {
        return layout.getColumn(i);
    }

    /** The row kind code (see {@link #getType()}); subclasses give their own. */
    public int getRowType() {
        return getType();
    }

    /** A text shown on the row in place of (or beside) its ticker; null for none. */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        fireRowChanged();
    }

    public boolean isSeparator() {
        return separator;
    }

    public void setSeparator(boolean separator) {
        this.separator = separator;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
        fireRowChanged();
    }

    /** The row's cells are editable unless it is locked, closed or a separator. */
    public boolean isEditable(jtable.jtsrow.RenderContext ctx, IColumn column) {
        return !locked && !closed && !separator;
    }

    /** Draws one cell: the column's value styling is left to the column, the row gives its colours. */
    public void renderCell(jtable.jtsrow.RenderContext ctx, IColumn column, Component c, boolean selected, boolean focused) {
        applyCellColors(null, column, c, selected, focused);
    }

    /** The row's colours: separators and disabled rows are greyed unless selected. */
    public void applyCellColors(jtable.jtsrow.CellColorSource colorSource, IColumn column, Component comp,
            boolean isSelected, boolean isFocused) {
        if (isSelected) {
            return;
        }
        if (separator || disabled) {
            comp.setForeground(Color.GRAY);
        }
    }

    /** Marks a cell of a highlighted row with a bold-looking border colour. */
    protected void markComponent(Component comp) {
        comp.setBackground(comp.getBackground() == null ? Color.YELLOW : comp.getBackground().brighter());
    }

    /** Clears the row's cells back to an empty row. */
    protected void resetCells() {
        context = null;
        order = null;
        fireRowChanged();
    }

    /** Empties the row (a row reused for another ticker starts from here). */
    public void reset() {
        resetCells();
    }

    /** Redraws the row in its model. */
    public void refresh() {
        fireRowChanged();
    }

    /** New market data of the row's contract from its subscription hub, which the page joined the row to. */
    public void onSelectionChanged(ia.margin.SubscriptionHub hub) {
        refresh();
    }

    public Object getOwner() {
        return owner;
    }

    public void setOwner(Object owner) {
        this.owner = owner;
    }

    /** Leaves the owner; subclasses drop their subscriptions and call super. */
    public void detach() {
        if (context != null) {
            context.getServices().getSubscriptionHub().unsubscribe(this);
        }
        owner = null;
        active = false;
    }

    public int getIndex() {
        return index;
    }

    /** Called by the page when the row moves to another position. */
    public void onIndexChanged(int index) {
        this.index = index;
        this.rowIndex = index;
    }

    /** The container (page table) that holds the row, or null while the owner is no container. */
    public jtable.row.RowContainer getContainer() {
        return owner instanceof jtable.row.RowContainer ? (jtable.row.RowContainer) owner : null;
    }

    public OrderContext getContext() {
        return context;
    }

    public OrderContext getOrderContext() {
        return context;
    }

    public OrderContext getContract() {
        return context;
    }

    public void setContext(OrderContext context) {
        this.context = context;
        fireRowChanged();
    }

    public FixOrder getOrder() {
        return order;
    }

    public void setOrder(FixOrder order) {
        this.order = order;
        fireRowChanged();
    }

    /** The status text a row shows (rows with a status override this); null for none. */
    public String getStatusText() {
        return null;
    }

    /** The position value a row shows (position rows override this); null for none. */
    public String getPositionValue() {
        return null;
    }

    /** The market data the row shows: its contract's. */
    public Object getMarketDataKey() {
        return getContext();
    }

    /** The market data the row subscribes to when activated; null when it has none. */
    public Object getSubscription() {
        return getMarketDataKey();
    }

    /** The id the page finds the row by again (TablePageModel.rowForId): its order's id. */
    public int getId() {
        return getOrderId();
    }

    public int getOrderId() {
        return order != null ? order.getOrderId() : 0;
    }

    public jclient.record.Quote getQuote() {
        return context != null ? context.getQuote() : new jclient.record.Quote();
    }

    /** The ticker text the row shows: the contract's symbol, or null for a blank row. */
    public Object getTicker() {
        return context != null && !OrderContext.isEmpty(context) ? context.getSymbol() : null;
    }

    public Object getData() {
        return context;
    }

    public int getType() {
        return TYPE_TICKER;
    }

    public boolean isTotal() {
        return false;
    }

    public boolean isSticky() {
        return false;
    }

    public boolean isSelectable() {
        return !closed;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isTemporary() {
        return temporary;
    }

    public void setTemporary(boolean temporary) {
        this.temporary = temporary;
    }

    public boolean isPositionRow() {
        return false;
    }

    public boolean isAccountRow() {
        return false;
    }

    public boolean isActive() {
        return active;
    }

    /** Starts the row's market data (a row becomes active when it is shown). */
    public void activate() {
        active = true;
        if (context != null) {
            context.getMarketData().setTopSubscribed(true);
        }
    }

    public void deactivate() {
        active = false;
        if (context != null) {
            context.getMarketData().setTopSubscribed(false);
        }
    }

    public void close() {
        deactivate();
        closed = true;
        detach();
    }

    public void release() {
        close();
    }

    public boolean isClosed() {
        return closed;
    }

    /** Tells the observers (the page) that the row's values changed. */
    public void fireRowChanged() {
        setChanged();
        notifyObservers(this);
    }
}
