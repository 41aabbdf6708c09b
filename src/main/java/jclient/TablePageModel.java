package jclient;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import jcolumn.Layout;

/**
 * <h3>Description:</h3>
 * The model behind one trading page: its rows (tickers, orders, totals), its name and numbers,
 * the tables that show it and the flags the page menus and tables ask about it.
 */
public abstract class TablePageModel extends jtable.row.RowModel {
    private final jtable.basic.ArrayRowList rows = new jtable.basic.ArrayRowList();
    private final List tables = new ArrayList();
    private final List orders = new ArrayList();
    private String pageName = "";
    private String title = "";
    private String account = "";
    private String description = "";
    private int pageNumber;
    private int pageId;
    private boolean locked;
    private boolean readOnly;
    private boolean dragging;
    private boolean editing;
    private boolean active;
    private TablePageModel parentPage;
    private Layout layout;
    private Object columnSettings;
    private boolean editable = true;

    protected TablePageModel() {
    }

    // ----------------------------------------------------------------- saved page settings

    private String firm = "";
    private String origin = "";
    private String orderRef;
    private belvalio.NamedDefaultKey namedDefault;
    private jalrotor.ListenerContext listenerContext = jalrotor.ListenerContext.create(null);
    private final Filter filter = new Filter();
    private final OrdersPanel ordersPanel = new OrdersPanel();
    private CompletedOrders completedOrders;

    /** A ticker page made from its saved settings. */
    public static TablePageModel create(String name, String account, String firm, String origin, Layout layout,
            boolean stkOnly, boolean showOrders, jalrotor.ListenerContext listenerContext, String orderRef,
            belvalio.NamedDefaultKey namedDefault, belvalio.CompletedOrderSettings completedSettings) {
        TablePageModel page = new RowTable(name);
        page.setAccount(account);
        page.firm = firm == null ? "" : firm;
        page.origin = origin == null ? "" : origin;
        page.layout = layout;
        page.filter.stkOnly = stkOnly;
        page.ordersPanel.visible = showOrders;
        page.listenerContext = listenerContext;
        page.orderRef = orderRef;
        page.namedDefault = namedDefault;
        page.completedOrders = completedSettings == null ? null : new CompletedOrders(completedSettings);
        return page;
    }

    /** Takes the account, firm, origin, order reference, order defaults and completed orders of the settings. */
    public void applySettings(TablePageModel settings) {
        if (settings == null) {
            return;
        }
        setAccount(settings.getAccount());
        firm = settings.firm;
        origin = settings.origin;
        orderRef = settings.orderRef;
        namedDefault = settings.namedDefault;
        listenerContext = settings.listenerContext;
        completedOrders = settings.completedOrders;
    }

    public String getFirm() {
        return firm;
    }

    public String getOrigin() {
        return origin;
    }

    public String getAcctOrGroup() {
        return listenerContext.getAcctOrGroup();
    }

    public String getOrderRef() {
        return orderRef;
    }

    public belvalio.NamedDefaultKey getNamedDefault() {
        return namedDefault;
    }

    public Filter getFilter() {
        return filter;
    }

    public OrdersPanel getOrdersPanel() {
        return ordersPanel;
    }

    /** The completed orders shown under the page; null when it shows none. */
    public CompletedOrders getCompletedOrders() {
        return completedOrders;
    }

    /** Which rows the page shows. */
    public static class Filter {
        private boolean stkOnly;

        public boolean isStkOnly() {
            return stkOnly;
        }
    }

    /** The orders panel under the page's tickers. */
    public static class OrdersPanel {
        private boolean visible;

        /** The orders table of a page shown for a host window. */
        public static class OrdersTable extends CustomTable {
            public OrdersTable(Object host, TablePageModel page) {
                super(page);
            }
        }

        public boolean isVisible() {
            return visible;
        }
    }

    /** The completed orders of the page and the period they cover. */
    public static class CompletedOrders {
        private final belvalio.CompletedOrderSettings settings;

        CompletedOrders(belvalio.CompletedOrderSettings settings) {
            this.settings = settings;
        }

        public belvalio.CompletedOrderSettings getSettings() {
            return settings;
        }
    }

    protected TablePageModel(String pageName) {
        setPageName(pageName);
    }

    /** A page shown with {@code layout} and its column settings; cells are editable when asked. */
    protected TablePageModel(Layout layout, Object columnSettings, boolean editable) {
        this.layout = layout;
        this.columnSettings = columnSettings;
        this.editable = editable;
    }

    /** A page showing {@code shown}, rows of another page (which stay that page's), with {@code layout}. */
    protected TablePageModel(Layout layout, List shown, boolean editable) {
        this(layout, (Object) null, editable);
        rows.addAll(shown);
    }

    /** A page of {@code columns} shown in {@code style}. */
    protected TablePageModel(jcolumn.Columns columns, jtable.layout.LayoutStyle style) {
        this(columns, style, true);
    }

    protected TablePageModel(jcolumn.Columns columns, jtable.layout.LayoutStyle style, boolean editable) {
        this(new Layout("", columns), style, editable);
    }

    /** The table a page makes for itself on first use. */
    protected CustomTable pageTable;
    private belvalio.ShowOrderType showOrderType;
    private int pageType;

    public void setShowOrderType(belvalio.ShowOrderType showOrderType) {
        this.showOrderType = showOrderType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public TradingClient getClient() {
        return TradingClient.getInstance();
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean contains(OrderContext context) {
        return containsOrder(context);
    }

    /** Lets go of a row leaving the page. */
    public void releaseRow(TableRow row) {
        row.detach();
    }

    /** Takes the row out of the page's rows without telling the tables. */
    public void removeObject(Object row) {
        int i = rows.indexOf(row);
        if (i >= 0) {
            rows.remove(i);
            modified = true;
            reindex(i);
        }
    }

    public Layout getLayout() {
        return layout;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
        fireTableStructureChanged();
    }

    /** The page's row at that index (the rows the page keeps). */
    @Override
    public Object getRowObject(int row) {
        return getRow(row);
    }

    /** The column of the page's layout (the one the page keeps) shown in that model column. */
    @Override
    public jcolumn.Column getLayoutColumn(int column) {
        return layout == null ? null : layout.getColumn(column);
    }

    public Object getColumnSettings() {
        return columnSettings;
    }

    // ----------------------------------------------------------------- rows

    public int getRowCount() {
        return rows.size();
    }

    /** The columns of the page's layout; a page whose layout has none shows its rows in one column. */
    public int getColumnCount() {
        return layout == null || layout.getColumnCount() == 0 ? 1 : layout.getColumnCount();
    }

    public String getColumnName(int column) {
        return layout == null || layout.getColumnCount() == 0 ? "" : layout.getColumn(column).getHeaderText();
    }

    /** What the layout's column shows for the row; without layout columns, the row itself. */
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (layout == null || layout.getColumnCount() == 0) {
            return getRow(rowIndex);
        }
        return layout.getColumn(columnIndex).getCellValue(getRow(rowIndex));
    }

    /**
     * A symbol typed into a row without a contract is looked up; the answer puts the contract on
     * that row.  Typing into the last row adds a blank row after it for the next symbol.
     */
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        TableRow row = getRow(rowIndex);
        String symbol = value == null ? "" : value.toString().trim().toUpperCase();
        if (row == null || symbol.length() == 0 || !OrderContext.isEmpty(row.getContext())) {
            return;
        }
        if (getRow(rowIndex + 1) == null || getRow(rowIndex + 1).isTotal()) {
            insertRow(rowIndex + 1, new TableRow());
        }
        getClient().getSecDefProcessor().requestSecDefDefault(symbol, null, null,
                new AddTickerSecDefProcessor(new TableLocation(rowIndex)));
    }

    /** A cell is editable when the page allows it and its row says so (a totals row never). */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        TableRow row = getRow(rowIndex);
        return editable && !readOnly && !locked && (row == null || row.isEditable(null, getLayoutColumn(columnIndex)));
    }

    /** The row at {@code index}, or null outside the page. */
    public TableRow getRow(int index) {
        return index >= 0 && index < rows.size() ? (TableRow) rows.get(index) : null;
    }

    /** The rows the page's tables show, in order. */
    protected jtable.basic.RowList getDisplayedRows() {
        return rows;
    }

    public void addRow(TableRow row) {
        insertRow(rows.size(), row);
    }

    /** Adds a blank row at the end of the page. */
    public void appendRow() {
        addRow(new TableRow());
    }

    /** Gives a new order of this page the page's account and clearing when it names none. */
    public void prepare(OrderCreator creator) {
        if (creator.getAccount().length() == 0 && getAccount() != null) {
            creator.setAccount(getAccount());
        }
        if (creator.getClearingCode().length() == 0 && defaultClearing != null) {
            creator.setClearingCode(defaultClearing);
        }
    }

    /** Makes the creator's order on the contract on this page; the handler gets it once made. */
    public FixOrder submit(OrderContext context, OrderCreator creator, trader.order.OrderEventHandler handler) {
        return TradingClient.getInstance().getOrderManager().submitOrder(context, creator, this, handler);
    }

    /** Moves the prices of the page's orders (those the presets pick) by the presets' shift. */
    public void updatePrices(trader.order.UpdatePricesPresets presets) {
        trader.common.hotkey.HotkeyHandler.DEFAULT_HANDLER.massEditOrders(getAllOrders(), presets);
    }

    @Override
    public void addRow(Object row) {
        addRow((TableRow) row);
    }

    @Override
    public void removeRow(Object row) {
        removeRow((TableRow) row, -1);
    }

    @Override
    public int indexOf(Object row) {
        return rows.indexOf(row);
    }

    public void insertRow(int index, TableRow row) {
        int i = Math.max(0, Math.min(index, rows.size()));
        rows.add(i, row);
        modified = true;
        if (!(row.getOwner() instanceof TableView)) {
            row.setOwner(this);
        }
        // the row joins its contract's subscription hub, which passes the contract's market data on
        if (row.getContext() != null) {
            row.getContext().getServices().getSubscriptionHub().subscribe(row);
        }
        reindex(i);
        fireTableRowsInserted(i, i);
    }

    public void removeRow(TableRow row, int index) {
        if (index >= 0 && index < rows.size() && rows.get(index) == row) {
            rows.remove(index);
        } else {
            index = rows.indexOf(row);
            if (index < 0) {
                return;
            }
            rows.remove(index);
        }
        modified = true;
        row.detach();
        reindex(index);
        fireTableRowsDeleted(index, index);
    }

    private void reindex(int from) {
        for (int i = from; i < rows.size(); i++) {
            ((TableRow) rows.get(i)).onIndexChanged(i);
        }
    }

    /**
     * Shows the row under the key: it takes the place of the row shown for that key before, or is
     * appended.
     */
    public void update(Object key, TableRow row) {
        TableRow old = (TableRow) keyedRows.put(key, row);
        int i = old == null ? -1 : rows.indexOf(old);
        if (i < 0) {
            insertRow(rows.size(), row);
            return;
        }
        rows.set(i, row);
        row.setOwner(this);
        if (old != row) {
            old.detach();
            if (row.getContext() != null) {
                row.getContext().getServices().getSubscriptionHub().subscribe(row);
            }
        }
        row.onIndexChanged(i);
        fireTableRowsUpdated(i, i);
    }

    private final java.util.Map keyedRows = new java.util.HashMap();

    // The account (or group) the page trades for, its accounts and its default clearing broker.
    private AccountSelection accountSelection = AccountSelection.forAccount(null);
    private List accounts = new ArrayList();
    private String defaultClearing;

    public AccountSelection getAccountSelection() {
        return accountSelection;
    }

    public void setAccountSelection(AccountSelection selection) {
        this.accountSelection = selection;
    }

    public List getAccounts() {
        return accounts;
    }

    public void setAccounts(List accounts) {
        this.accounts = accounts == null ? new ArrayList() : accounts;
    }

    public String getDefaultClearing() {
        return defaultClearing;
    }

    public void setDefaultClearing(String clearing) {
        this.defaultClearing = clearing;
    }

    /** The index of the row showing the order, or -1. */
    public int rowForOrder(int orderId) {
        return rowForId(orderId);
    }

    /** The index of the row showing the order with this id, or -1. */
    public int rowForId(int orderId) {
        for (int i = 0; i < rows.size(); i++) {
            if (((TableRow) rows.get(i)).getOrderId() == orderId) {
                return i;
            }
        }
        return -1;
    }

    public boolean hasContract(OrderContext context) {
        return containsOrder(context);
    }

    /** True when a row of the page shows this contract. */
    public boolean containsOrder(OrderContext context) {
        for (int i = 0; i < rows.size(); i++) {
            OrderContext c = ((TableRow) rows.get(i)).getContext();
            if (c != null && c.equals(context)) {
                return true;
            }
        }
        return false;
    }

    /** Adds the page's lines (not its order and totals rows), in row order, to {@code entries}. */
    public void fillEntries(ArTickerEntry entries) {
        for (int i = 0; i < rows.size(); i++) {
            if (((TableRow) rows.get(i)).getOrder() == null && !((TableRow) rows.get(i)).isTotal()) {
                entries.addEntry(TickerEntry.of((TableRow) rows.get(i)));
            }
        }
    }

    /** Sets the description of a row; the row is redrawn when asked. */
    public void setDescription(int row, String description, boolean refresh) {
        TableRow r = getRow(row);
        if (r == null) {
            return;
        }
        r.setDescription(description);
        if (refresh) {
            fireTableRowsUpdated(row, row);
        }
    }

    /** Whether the page keeps ticker entries: a ticker page (of the plain type), not e.g. the penny option page. */
    public boolean hasTickerEntries() {
        return pageType == 0;
    }

    public void clear() {
        clearContents();
    }

    public void clearContents() {
        for (int i = rows.size() - 1; i >= 0; i--) {
            ((TableRow) rows.get(i)).detach();
        }
        rows.clear();
        orders.clear();
        fireTableDataChanged();
    }

    // ----------------------------------------------------------------- orders

    /**
     * Shows the order in a row under the rows of its contract (at the end when the page has none,
     * before the trailing blank and totals rows), with a totals row of its account at the end of
     * the page; both are redrawn as the order's status changes.
     */
    public void addOrder(FixOrder order) {
        orders.add(order);
        int at = -1;
        for (int i = 0; i < rows.size(); i++) {
            OrderContext c = ((TableRow) rows.get(i)).getContext();
            if (c != null && c.equals(order.getContext())) {
                at = i + 1;
            }
        }
        insertRow(at < 0 ? endOfEntries() : at, new jexec.OrderRow(order));
        TotalRow total = totalRow(order.getAccount() == null ? "" : order.getAccount());
        order.addOrderObserver((o, arg) -> javax.swing.SwingUtilities.invokeLater(() -> {
            updateOrder(order);
            int t = rows.indexOf(total);
            if (t >= 0) {
                fireTableRowsUpdated(t, t);
            }
        }));
    }

    /** Takes the order and its row off the page. */
    public void removeOrder(FixOrder order) {
        orders.remove(order);
        int row = rowForId(order.getOrderId());
        if (row >= 0) {
            removeRow(getRow(row), row);
        }
    }

    /** The totals row of the account's orders, added at the end of the page when it has none. */
    private TotalRow totalRow(String account) {
        for (int i = 0; i < rows.size(); i++) {
            if (getRow(i) instanceof TotalRow && ((TotalRow) getRow(i)).getRowName().equals(account)) {
                return (TotalRow) getRow(i);
            }
        }
        if (view == null) {
            view = new TableView(this);
        }
        TotalRow total = new TotalRow(view, account);
        addRow(total);
        return total;
    }

    /**
     * Adds a row for the contract at {@code index} (appended when the index is past the end; a
     * negative index puts it after the page's last entry).
     */
    public void addOrder(int index, OrderContext context) {
        insertRow(index < 0 ? endOfEntries() : index, new TableRow(context));
    }

    /** The index after the page's last contract or order row: before its trailing blank and totals rows. */
    private int endOfEntries() {
        for (int i = rows.size(); ; i--) {
            TableRow before = getRow(i - 1);
            if (before == null || !before.isTotal() && !OrderContext.isEmpty(before.getContext())) {
                return i;
            }
        }
    }

    /** The order changed: redraws the rows of its contract; an order without a row gets one. */
    public void updateOrder(OrderContext context, FixOrder order) {
        if (rowForId(order.getOrderId()) < 0) {
            addOrder(order);
        }
        for (int i = 0; i < getRowCount(); i++) {
            TableRow row = getRow(i);
            if (row.getContext() != null && row.getContext().equals(context)) {
                fireTableRowsUpdated(i, i);
            }
        }
        updateOrder(order);
    }

    public void updateOrder(FixOrder order) {
        int row = rowForId(order.getOrderId());
        if (row >= 0) {
            fireTableRowsUpdated(row, row);
        }
    }

    /** Updates the order's row; false when the page shows no row of the order. */
    public boolean handleOrder(FixOrder order) {
        if (rowForId(order.getOrderId()) < 0) {
            return false;
        }
        updateOrder(order);
        return true;
    }

    public void onOrderChanged(FixOrder order) {
        updateOrder(order);
    }

    public List getOrders() {
        return new ArrayList(orders);
    }

    // ----------------------------------------------------------------- tables

    /** The table built for the page by initialize. */
    protected CustomTable table;
    private final javax.swing.JPanel headerPanel = new javax.swing.JPanel();

    /** The panel shown above the page's table. */
    public javax.swing.JPanel getHeaderPanel() {
        return headerPanel;
    }

    /** Builds the page's table; it attaches itself to the page. */
    public CustomTable createTable() {
        return this.table = new CustomTable(this);
    }

    /** Takes a table a subclass built (attached to the page) as the page's table. */
    protected void initTable(CustomTable table) {
        this.table = table;
        attachTable(table);
    }

    /** Builds the table of the page once. */
    protected void initialize() {
        if (table == null) {
            createTable();
        }
    }

    /** Takes the rows of the contract off the page. */
    public void removeContract(OrderContext context) {
        for (int i = orders.size() - 1; i >= 0; i--) {
            OrderContext c = ((FixOrder) orders.get(i)).getContext();
            if (c != null && c.equals(context)) {
                orders.remove(i);
            }
        }
        for (int i = getRowCount() - 1; i >= 0; i--) {
            TableRow row = getRow(i);
            if (row.getContext() != null && row.getContext().equals(context)) {
                removeRow(row, i);
            }
        }
    }

    public void attachTable(CustomTable table) {
        if (!tables.contains(table)) {
            tables.add(table);
        }
    }

    public CustomTable getTable() {
        return tables.isEmpty() ? null : (CustomTable) tables.get(0);
    }

    /**
     * Writes the page's contracts to the file, one line each: symbol, security type, exchange and
     * currency separated by commas.  False (with the reason logged) when the file cannot be written.
     */
    public boolean exportTo(String path) {
        java.io.PrintWriter out = null;
        try {
            out = new java.io.PrintWriter(new java.io.FileWriter(path));
            for (int i = 0; i < getRowCount(); i++) {
                OrderContext c = getRow(i).getContext();
                if (OrderContext.isMissing(c) || getRow(i).getOrder() != null) {
                    continue;
                }
                out.println(c.getSymbol() + "," + (c.getSecType() == null ? "" : c.getSecType().toString())
                        + "," + c.getExchange() + "," + c.getCurrency());
            }
            return !out.checkError();
        } catch (java.io.IOException e) {
            jutils.Log.error("Exporting the page to " + path + " failed", e);
            return false;
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

    /** The orders shown on the page. */
    public FixOrder[] getAllOrders() {
        return (FixOrder[]) orders.toArray(new FixOrder[orders.size()]);
    }

    /** The rows selected in the page's table. */
    public PageSelection getSelectionModel() {
        return new PageSelection(getTable());
    }

    /** The first selected row of the page's table, or null. */
    public TableRow selectedRow() {
        int[] rows = getSelectionModel().getSelectedRows();
        if (rows.length == 0 || rows[0] >= getRowCount()) {
            return null;
        }
        CustomTable table = getTable();
        return getRow(table == null ? rows[0] : table.convertRowIndexToModel(rows[0]));
    }

    /** The contract of the first selected row of the page's table, or null. */
    public Contract2 selectedContract() {
        int[] rows = getSelectionModel().getSelectedRows();
        if (rows.length == 0 || rows[0] >= getRowCount()) {
            return null;
        }
        CustomTable table = getTable();
        TableRow row = getRow(table == null ? rows[0] : table.convertRowIndexToModel(rows[0]));
        return row == null ? null : row.getContext();
    }

    // Whether the page shows live orders, completed orders or the compressed view.
    private jtable.layout.LayoutMode layoutMode = jtable.layout.LayoutMode.LIVE;

    public jtable.layout.LayoutMode getLayoutMode() {
        return layoutMode;
    }

    public void setLayoutMode(jtable.layout.LayoutMode mode) {
        this.layoutMode = mode == null ? jtable.layout.LayoutMode.LIVE : mode;
        fireTableDataChanged();
    }

    /** The layout options of the page's style (the defaults when its style carries none). */
    public jtable.layout.LayoutOptions getOptions() {
        return getStyle() instanceof jtable.layout.LayoutOptions ? (jtable.layout.LayoutOptions) getStyle()
                : jtable.layout.LayoutOptions.DEFAULT;
    }

    // A model whose changes wait to be applied to the page (null: none).
    private Object pendingModel;

    public Object getPendingModel() {
        return pendingModel;
    }

    public void setPendingModel(Object model) {
        this.pendingModel = model;
    }

    public PageViewState getViewState() {
        return new PageViewState(this);
    }

    /** The key the page tracker follows the page by: its page id. */
    public Object getTrackedKey() {
        return Integer.valueOf(getPageId());
    }

    /** Puts the rows into the rearranger's order. */
    public void rearrange(RowRearranger rearranger) {
        rearranger.rearrange(rows);
        reindex(0);
        fireTableDataChanged();
    }

    /** Prints the page's table. */
    public PagePrinter getPrinter() {
        return new PagePrinter(getTable());
    }

    public CustomTable getActiveTable() {
        return getTable();
    }

    public void refresh() {
        fireTableDataChanged();
    }

    public void flush() {
        fireTableDataChanged();
    }

    public void activate() {
        active = true;
        for (int i = 0; i < rows.size(); i++) {
            ((TableRow) rows.get(i)).activate();
        }
    }

    public void deactivate() {
        active = false;
        for (int i = 0; i < rows.size(); i++) {
            ((TableRow) rows.get(i)).deactivate();
        }
    }

    public boolean isActive() {
        return active;
    }

    public void dispose() {
        deactivate();
        clearContents();
        tables.clear();
    }

    // ----------------------------------------------------------------- names and flags

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName == null ? "" : pageName;
        if (title.length() == 0) {
            title = this.pageName;
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    /** The page's description (shown under its title). */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    public String getToolTip() {
        return getTitle();
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account == null ? "" : account;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    /** The page the model's rows are placed on: its page number. */
    public int getDataSource() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    // The last page id handed out or restored; a page is given the next one when its id is first asked.
    private static final java.util.concurrent.atomic.AtomicInteger lastPageId = new java.util.concurrent.atomic.AtomicInteger();

    public int getPageId() {
        if (pageId == 0) {
            pageId = lastPageId.incrementAndGet();
        }
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
        lastPageId.accumulateAndGet(pageId, Math::max);
    }

    public TablePageModel getParentPage() {
        return parentPage;
    }

    public void setParentPage(TablePageModel parentPage) {
        this.parentPage = parentPage;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isDragging() {
        return dragging;
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public boolean isSystemPage() {
        return false;
    }

    public boolean isBlotterPage() {
        return false;
    }

    public boolean isPennyPage() {
        return false;
    }

    public boolean isPortfolio() {
        return false;
    }

    public boolean isTracked() {
        return false;
    }

    public boolean isCompressible() {
        return true;
    }

    public boolean canRestore() {
        return false;
    }

    public boolean isUserPage() {
        return true;
    }

    public boolean isTabPage() {
        return false;
    }

    public boolean isDetachable() {
        return true;
    }

    public boolean isHistory() {
        return false;
    }

    public int getPageSize() {
        return rows.size();
    }

    public boolean usesLayout(String layout) {
        return false;
    }

    public boolean hasSummaryRow() {
        return false;
    }

    public boolean hasFilter() {
        return false;
    }

    public boolean hasToolbar() {
        return false;
    }

    public boolean hasCompletedOrders() {
        return false;
    }

    public List getActions() {
        return new ArrayList();
    }

    public boolean isVolatilityPage() {
        return false;
    }

    public boolean isPendingPage() {
        return false;
    }

    /** The page's settings as the settings window sees them: the page itself. */
    public TablePageModel getSettings() {
        return this;
    }

    /** Whether the settings window offers the page: pages other than the pending page that can be edited. */
    public boolean isConfigurable() {
        return !isPendingPage() && !isReadOnly();
    }

    public boolean isHidden() {
        return false;
    }

    public String getTooltip() {
        return getToolTip();
    }

    /** Whether the page's rows or names changed since it was made. */
    public boolean isModified() {
        return modified;
    }

    private boolean modified;

    /** Starts the page: its rows subscribe to their data. */
    public void init() {
        activate();
    }

    /** Shows the items (rows, or contracts that get a row each) in place of the page's rows. */
    public void setItems(java.util.Vector items) {
        clearContents();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            addRow(item instanceof TableRow ? (TableRow) item : new TableRow((OrderContext) item));
        }
        if (active) {
            activate();
        }
    }

    public void refreshLayout() {
        fireTableStructureChanged();
    }

    /** What the user may do with the page. */
    public class PagePermissions {
        public boolean canEdit() {
            return editable && !readOnly && !locked;
        }
    }

    public PagePermissions getPermissions() {
        return new PagePermissions();
    }

    // The view the page is shown through for one contract (null: none).
    private TableView view;

    public TableView getView() {
        return view;
    }

    public void setView(TableView view) {
        this.view = view;
    }

    // ----------------------------------------------------------------- scanner pages

    private int flags;
    private boolean paused;
    private final QuoteHelper quoteHelper = new QuoteHelper();

    /** The page's option bits (set by the page that owns the model). */
    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getFlags() {
        return flags;
    }

    public boolean hasData() {
        return getRowCount() > 0;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public Layout getColumnLayout() {
        return getLayout();
    }

    public boolean isRowDragEnabled() {
        return true;
    }

    public int getFixedColumnCount() {
        return 0;
    }

    /** Whether a saved layout of this id may be shown on the page. */
    public boolean acceptsLayout(String layoutId) {
        return true;
    }

    /** Whether the rows of the page keep their quotes streaming. */
    public QuoteHelper getQuoteHelper() {
        return quoteHelper;
    }

    /** The page's rows, in order (a copy). */
    public List getRows() {
        return new ArrayList(rows);
    }

    public TableRow getRowAt(int index) {
        return getRow(index);
    }

    public TradingClient getApp() {
        return TradingClient.getInstance();
    }

    /** Redraws the row. */
    public void rowChanged(Object row) {
        int i = rows.indexOf(row);
        if (i >= 0) {
            fireTableRowsUpdated(i, i);
        }
    }

    /** Where a new row goes: after the last one. */
    public int getInsertIndex() {
        return getRowCount();
    }

    public void addRowAt(int index, TableRow row) {
        insertRow(index, row);
    }

    public void appendRow(TableRow row) {
        addRow(row);
    }

    /** Takes the row out of the page and returns it. */
    public TableRow takeRow(int index) {
        TableRow row = getRow(index);
        if (row != null) {
            removeRow(row, index);
        }
        return row;
    }

    public void placeRow(Object row, int index) {
        insertRow(index, (TableRow) row);
    }

    /** The sorter of the page's table, or null when it has none. */
    public jcolumn.sort.ColumnSorter getSortState() {
        return getSorter() instanceof jcolumn.sort.ColumnSorter ? (jcolumn.sort.ColumnSorter) getSorter() : null;
    }

    /** Puts the rows in the comparator's order. */
    public void sortBy(java.util.Comparator comparator) {
        java.util.Collections.sort(rows, comparator);
        reindex(0);
        fireTableDataChanged();
    }

    private final List listeners = new ArrayList();

    /** Registers a listener told about the page's life cycle. */
    public void addListener(jclient.page.PageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(jclient.page.PageListener listener) {
        listeners.remove(listener);
    }

    public boolean isActivePage() {
        return isActive();
    }
}
