package lannovio;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import jclient.TradingClient;

import trader.common.OrderSetListener;

/**
 * The depth book window: the bid and ask tables side by side. It refreshes when the book changes
 * and closes its subscription when closed.
 */
public class DeepBookFrame extends JFrame implements BookWindow, IRestrictedWindow, TradingWindow, pelbetec.selection.SelectionSource {
    private static final long serialVersionUID = 1L;

    /** The panel of the two book tables. */
    public static class TablePanel extends JPanel {
        private static final long serialVersionUID = 1L;

        TablePanel() {
            super(new GridLayout(1, 2));
        }

        public void refresh() {
            revalidate();
            repaint();
        }
    }

    private final DeepBookController controller;
    private final TablePanel tablePanel = new TablePanel();
    private OrderSetListener orderSetListener;
    private final trader.common.QuotePanel quotePanel = new trader.common.QuotePanel(new trader.common.QuoteDataSource(), null, true);
    private boolean iconified;
    private final BookWindow.OrderWrapper orderWrapper = new BookWindow.OrderWrapper() {
        public trader.order.OrderEventHandler wrap(trader.order.OrderEventHandler handler) {
            return handler;
        }
    };

    public DeepBookFrame(TradingClient client, BookConfig config, pelbetec.HotkeyMgr hotkeys) {
        super(config == null ? "Deep Book" : config.getTitle());
        controller = new DeepBookController(client, this, config, hotkeys);
        hotkeyHandler = new DeepBookHotkeyHandler(controller);
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(tablePanel, BorderLayout.CENTER);
        if (config != null) {
            // the book's button strip (BookConfig's buttons), edited from the buttons' popup
            getContentPane().add(new trader.common.buttons.ButtonsPanel(config, config.getButtonsMgr()), BorderLayout.SOUTH);
        }
        addWindowListener(new WindowStateListener(this));
        // the quote panel's pressed books: their depth is subscribed while pressed, and the window
        // lists the book pressed last (the contract's own, merged, when none is)
        orderSetListener = new OrderSetListener() {
            private final java.util.List<jclient.OrderContext> pressed = new java.util.ArrayList<jclient.OrderContext>();

            public void onSelectionChanged(jclient.OrderContext oc, java.util.Set added, java.util.Set removed, jclient.Permission perm) {
                for (Object c : added) {
                    jclient.OrderContext book = (jclient.OrderContext) c;
                    if (book != oc) {
                        // an exchange's book prices by the contract's ticks
                        book.setMarketRules(oc.getMarketRules());
                        book.setMinTick(oc.getMinTick());
                    }
                    book.setDepthSubscription(book.deepBook());
                    book.getDepthSubscription().addPermission(perm, null);
                    pressed.add(book);
                }
                for (Object c : removed) {
                    if (((jclient.OrderContext) c).getDepthSubscription() != null) {
                        ((jclient.OrderContext) c).getDepthSubscription().removePermission(perm);
                    }
                    pressed.removeIf(p -> p == c);
                }
                controller.showBook(pressed.isEmpty() ? null : pressed.get(pressed.size() - 1));
            }
        };
        quotePanel.addListener(new OrderSetRelay(this));
        quotePanel.setVisible(true);
        getContentPane().add(quotePanel, BorderLayout.NORTH);
    }

    /** The toggles of the contract's books (top and deep) above the book tables. */
    public trader.common.QuotePanel getQuotePanel() {
        return quotePanel;
    }

    public JFrame getFrame() {
        return this;
    }

    public BookWindow.OrderWrapper getOrderWrapper() {
        return orderWrapper;
    }

    public void refreshSlbDisplay() {
        refresh();
    }

    public IRestrictedWindow.Type getWindowType() {
        return IRestrictedWindow.Type.MARKET_DEPTH_WINDOW;
    }

    private jclient.BookInfo bookInfo;

    public void attach(jclient.BookInfo info) {
        bookInfo = info;
    }

    public jclient.OrderContext getOrderContext() {
        return controller.getContract();
    }

    /** The window's selection, which its button strip acts on: the book's contract, then its staged orders. */
    public pelbetec.selection.SelectionItem[] getSelections(pelbetec.selection.SelectionContext context) {
        java.util.List<pelbetec.selection.AccountInfo> rows = new java.util.ArrayList<>();
        rows.add(new pelbetec.selection.AccountInfo(getOrderContext(), this));
        for (jclient.FixOrder o : TradingClient.getInstance().getOrderManager().getAllOrders()) {
            if (o.getContext() == getOrderContext() && !o.isSubmitted()) {
                rows.add(new pelbetec.selection.AccountInfo(o.getContext(), o, this, o));
            }
        }
        return rows.toArray(new pelbetec.selection.AccountInfo[0]);
    }

    public void updateView(boolean full) {
        controller.update(controller.getContract(), full);
    }

    public TablePanel getTablePanel() {
        return tablePanel;
    }

    public DeepBookController getController() {
        return controller;
    }

    /** The day's traded volume at the level's price (the controller's price histogram). */
    private jcolumn.Column volumeColumn() {
        return new jcolumn.TickerColumn(2, jcolumn.ChartEntity.TICKER) {
            {
                m_headerText = "Volume";
                m_alignment = javax.swing.SwingConstants.RIGHT;
            }

            @Override
            public Object getDisplayValue(jclient.TableRow tr) {
                jclient.PriceHistogram h = controller.getHistogram();
                return h == null || !(tr instanceof BookEntry) ? null
                        : Long.valueOf(h.getCountAt(controller.getContract().getTickRounder().round(((BookEntry) tr).getPrice())));
            }
        };
    }

    private final BookSide bids = new BookSide(new lannovio.columns.MktDepthBidColumn(), volumeColumn());
    private final BookSide asks = new BookSide(new lannovio.columns.MktDepthAskColumn(), volumeColumn());
    private final DeepBookHotkeyHandler hotkeyHandler;

    /** The rows of one side of the book shown: its levels' price and size. */
    static class BookSide extends jtable.row.RowModel {
        private static final long serialVersionUID = 1L;
        private ShortRowContainer levels;

        BookSide(jcolumn.Column size, jcolumn.Column volume) {
            jcolumn.Columns columns = new jcolumn.Columns();
            columns.add(new lannovio.columns.MktDepthPriceColumn());
            columns.add(size);
            columns.add(volume);
            setLayout(new jcolumn.Layout("Deep Book", columns));
        }

        @Override public int getRowCount() { return levels == null ? 0 : levels.size(); }

        @Override public synchronized Object getRowObject(int row) { return levels == null ? null : levels.getAt(row); }
    }

    /** The hotkey handler of the book's tables: a hotkey on a clicked level orders at its price. */
    public DeepBookHotkeyHandler getHotkeyHandler() {
        return hotkeyHandler;
    }

    /** Shows the bids and asks of the book in the window's two one-side tables (made on first use). */
    public void showBook(OrderBook book) {
        bids.levels = book.getBids();
        asks.levels = book.getAsks();
        if (tablePanel.getComponentCount() == 0) {
            addTable(bookTable(bids, '1', 1));
            addTable(bookTable(asks, '2', 2));
        }
        refresh();
    }

    private OneSideBookTable bookTable(BookSide side, char buySell, int colId) {
        OneSideBookTable table = new OneSideBookTable(controller.getHotkeyMgr(), controller, null, side.getLayout(), side,
                null, null, buySell, colId);
        table.setupCellRenderers();
        return table;
    }

    /** Adds a book table (bids first, then asks). */
    public void addTable(java.awt.Component table) {
        tablePanel.add(new javax.swing.JScrollPane(table));
    }

    public void setOrderSetListener(OrderSetListener listener) {
        orderSetListener = listener;
    }

    public boolean isIconified() {
        return iconified;
    }

    public void refresh() {
        if (!iconified) {
            javax.swing.SwingUtilities.invokeLater(() -> {
                bids.fireTableDataChanged();
                asks.fireTableDataChanged();
                tablePanel.refresh();
            });
        }
    }

    public void onClose() {
        controller.release();
        quotePanel.dispose();
        setVisible(false);
        dispose();
    }

    static OrderSetListener getOrderSetListener(DeepBookFrame frame) {
        return frame.orderSetListener;
    }

    static DeepBookController getController(DeepBookFrame frame) {
        return frame.controller;
    }

    static void handleIconified(DeepBookFrame frame) {
        frame.iconified = true;
    }

    static void handleDeiconified(DeepBookFrame frame) {
        frame.iconified = false;
        frame.refresh();
    }
}
