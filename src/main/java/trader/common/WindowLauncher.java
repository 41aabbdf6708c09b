package trader.common;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import belvalio.AbstractContent;
import belvalio.RestrictedWindowContent;
import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

import jclient.BookInfo;
import jclient.FixOrder;
import jclient.OrderContext;
import jclient.TradingClient;
import jclient.WindowOptions;

import lannovio.BookWindow;
import lannovio.IRestrictedWindow;
import lannovio.TradingWindow;

import trader.common.data.DataCallback;
import trader.common.tag.FieldTag;

/**
 * Opens the trading windows of one kind (market depth, click trader) for contracts: an open window
 * of the contract is brought to the front, otherwise a new one opens. Windows saved in a layout are
 * reopened through the restore handlers registered by window name.
 */
public abstract class WindowLauncher {
    /** Reopens the windows of one kind saved in a layout. */
    public interface RestoreHandler {
        void restore(WindowConfiguration configuration, LayoutContext layout, DataCallback callback, boolean flag);
    }

    private final TradingClient client;
    private final SlotFilter filter;
    private final Map restoreHandlers = new HashMap();

    protected WindowLauncher(TradingClient client, SlotFilter filter) {
        this.client = client;
        this.filter = filter;
    }

    public TradingClient getClient() {
        return client;
    }

    /** The book rows the windows of this kind show. */
    public SlotFilter getFilter() {
        return filter;
    }

    /** The saved content of a window of this kind. */
    public abstract Class getContentClass();

    protected void addRestoreHandler(String windowName, RestoreHandler handler) {
        restoreHandlers.put(windowName, handler);
    }

    /** Runs the restore handler registered under the window name on the saved configuration. */
    protected void restore(String windowName, WindowConfiguration configuration, LayoutContext layout,
            DataCallback callback, boolean flag) {
        RestoreHandler handler = (RestoreHandler) restoreHandlers.get(windowName);
        if (handler != null) {
            handler.restore(configuration, layout, callback, flag);
        }
    }

    /**
     * Opens the window for the contract. With reuse, any open window of the type shows the
     * contract; otherwise only an open window of the same contract is brought to the front.
     */
    protected void openWindow(IRestrictedWindow.Type type, FieldTag tag, OrderContext context, FixOrder order,
            BookInfo bookInfo, WindowOptions options, WindowGroup group, boolean reuse) {
        for (Iterator it = client.getWindowRegistry().getWindows(type).iterator(); it.hasNext();) {
            Object open = it.next();
            if (open instanceof BookWindow && (reuse || ((TradingWindow) open).getOrderContext() == context)) {
                type.handleReuseWindow((BookWindow) open, context, order, bookInfo);
                return;
            }
        }
        BookWindow window = create(null, context, order, type, group);
        if (window != null) {
            window.attach(bookInfo);
        }
    }

    /** A new window of the type for the contract; null when the type has none. */
    BookWindow create(BookWindow parent, OrderContext context, FixOrder order, IRestrictedWindow.Type type,
            WindowGroup group) {
        return type.open(client, context);
    }

    /** Reopens the window saved in the configuration for its contract, when the client knows it. */
    protected void restoreWindow(WindowConfiguration configuration, LayoutContext layout, final DataCallback callback,
            boolean flag) {
        AbstractContent content = configuration == null ? null : configuration.getContent(getContentClass());
        if (!(content instanceof RestrictedWindowContent) || ((RestrictedWindowContent) content).isEmpty()) {
            return;
        }
        OrderContext context = client.getContractCache()
                .getContract(((RestrictedWindowContent) content).getConidExchangePair().getConid());
        if (context == null) {
            // not known yet (a new start): the window opens once the server describes the contract
            final jfix.ConidExchangePair pair = ((RestrictedWindowContent) content).getConidExchangePair();
            client.getSecDefProcessor().requestSecDefById(pair.getConid(), pair.getExchange(), "restore",
                    new jclient.SecDefProcessor() {
                        public void process(elrelin.SecDefResponse response, TradingClient c, jclient.SecDefCallback model) {
                            if (response == null || response.getSecDefs().isEmpty()) {
                                if (callback != null) {
                                    callback.onError("Unknown contract of the saved window");
                                }
                                return;
                            }
                            final OrderContext known = client.contextFactory().get((elrelin.SecDef) response.getSecDefs().get(0));
                            javax.swing.SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    reopen(known, callback);
                                }
                            });
                        }
                    });
            return;
        }
        reopen(context, callback);
    }

    private void reopen(OrderContext context, DataCallback callback) {
        // the deep-only launcher opens depth books, the others click traders
        IRestrictedWindow.Type type = filter == SlotFilter.DEEP_ONLY ? IRestrictedWindow.Type.MARKET_DEPTH_WINDOW
                : IRestrictedWindow.Type.CLICK_TRADER_WINDOW;
        openWindow(type, null, context, null, null, null, WindowGroup.GROUP_NONE, false);
        if (callback != null) {
            callback.onReceived(context);
        }
    }
}
