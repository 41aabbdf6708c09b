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
public class DeepBookFrame extends JFrame implements BookWindow, IRestrictedWindow, TradingWindow {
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
    private boolean iconified;
    private final BookWindow.OrderWrapper orderWrapper = new BookWindow.OrderWrapper() {
        public trader.order.OrderEventHandler wrap(trader.order.OrderEventHandler handler) {
            return handler;
        }
    };

    public DeepBookFrame(TradingClient client, BookConfig config, pelbetec.HotkeyMgr hotkeys) {
        super(config == null ? "Deep Book" : config.getTitle());
        controller = new DeepBookController(client, this, config, hotkeys);
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(tablePanel, BorderLayout.CENTER);
        addWindowListener(new WindowStateListener(this));
        orderSetListener = new AccountUpdateListener(this);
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

    public void updateView(boolean full) {
        controller.update(controller.getContract(), full);
    }

    public TablePanel getTablePanel() {
        return tablePanel;
    }

    public DeepBookController getController() {
        return controller;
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
            tablePanel.refresh();
        }
    }

    public void onClose() {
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
