package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One place of the client that shows a chosen contract (the marker, the top of the book, the
 * quote selection, the contract panel, the contract sink of the pages): it keeps the contract and
 * order chosen last and tells its listeners.
 */
public class ContractSelection {
    private final TradingClient client;
    private final List<BookListener> listeners = new CopyOnWriteArrayList<BookListener>();
    private volatile OrderContext contract;
    private volatile FixOrder order;

    public ContractSelection(TradingClient client) {
        this.client = client;
    }

    public OrderContext getContract() {
        return contract;
    }

    public FixOrder getOrder() {
        return order;
    }

    public void addListener(BookListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Shows the contract; null clears. */
    public void setContract(OrderContext context) {
        contract = context;
        for (BookListener l : listeners) {
            l.bookChanged(context);
        }
    }

    /** Marks the contract as the client's selected one; null clears the selection. */
    public void mark(OrderContext context) {
        setContract(context);
        if (context == null) {
            client.clearContractSelection();
        } else {
            client.selectContract(context);
        }
    }

    /** Shows the contract's top of the book: its market data is subscribed; the listener hears of it. */
    public void update(OrderContext context, BookListener listener) {
        addListener(listener);
        if (context != null && !OrderContext.isMissing(context)) {
            client.getMarketDataManager().subscribe(context);
        }
        setContract(context);
    }

    /** Selects the order (or only the contract, when the order is null). */
    public void select(FixOrder order, OrderContext context) {
        this.order = order;
        setContract(context);
    }

    /** Adds a row of the contract to the current page (a blank row for EMPTY). */
    public void add(OrderContext context, BookListener listener) {
        addListener(listener);
        TablePageModel page = client.getCurrentPage();
        if (page != null) {
            page.addRow(context == null || context == OrderContext.EMPTY ? new TableRow() : new TableRow(context));
            page.refresh();
        }
        setContract(context);
    }
}
