package jclient;

import java.util.Observable;

/**
 * <h3>Description:</h3>
 * A row of a trading page, and the base of the special rows: the row's owner (its page or table), its index there,
 * the contract and order it shows, and the flags the pages ask of a row (total, sticky,
 * selectable, locked, temporary, position or account row).
 */
public class TableRow extends Observable {
    /** Row type code for a plain ticker row (see CustomTable's hotkey mouse events). */
    public static final int TYPE_TICKER = 1;

    private Object owner;
    private int index = -1;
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

    public Object getOwner() {
        return owner;
    }

    public void setOwner(Object owner) {
        this.owner = owner;
    }

    /** Leaves the owner; subclasses drop their subscriptions and call super. */
    public void detach() {
        owner = null;
        active = false;
    }

    public int getIndex() {
        return index;
    }

    /** Called by the page when the row moves to another position. */
    public void onIndexChanged(int index) {
        this.index = index;
    }

    public Object getContainer() {
        return owner;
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
