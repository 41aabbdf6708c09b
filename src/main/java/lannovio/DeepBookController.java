package lannovio;

import javax.swing.SwingUtilities;

import jclient.OrderContext;
import jclient.TradingClient;

import pelbetec.HotkeyMgr;

import belvalio.OrderDefault;

/**
 * Controller of a depth book window: the contract shown, the book settings, the hotkeys, and the
 * refresh of the view when the book changes.
 */
public class DeepBookController implements jclient.Permission, trader.common.ContextSupplier {
    private final TradingClient client;
    private final BookWindow view;
    private final BookConfig model;
    private final HotkeyMgr hotkeyMgr;
    private OrderDefault orderDefaults;
    private OrderContext contract;

    public DeepBookController(TradingClient client, BookWindow view, BookConfig model, HotkeyMgr hotkeyMgr) {
        this.client = client;
        this.view = view;
        this.model = model;
        this.hotkeyMgr = hotkeyMgr;
        this.refresher = view instanceof DeepBookFrame ? new RefreshObserver((DeepBookFrame) view) : null;
    }

    public TradingClient getClient() { return client; }

    public BookWindow getView() { return view; }

    public BookConfig getModel() { return model; }

    public HotkeyMgr getHotkeyMgr() { return hotkeyMgr; }

    /** Order defaults of the window, or null for the user's. */
    public OrderDefault getOrderDefaults() { return orderDefaults; }

    public void setOrderDefaults(OrderDefault defaults) { orderDefaults = defaults; }

    public OrderContext getContract() { return contract; }

    public OrderContext getContext() { return contract; }

    /**
     * Shows the book of another contract: the window holds a permission on the contract's depth
     * subscription (made on first use), which subscribes the depth at the server, and its tables
     * are refreshed as the book changes.
     */
    public void setContract(OrderContext contract) {
        release();
        this.contract = contract;
        if (view instanceof DeepBookFrame) {
            ((DeepBookFrame) view).getQuotePanel().updateContract(contract);
        }
        if (contract != null) {
            jclient.DeepRecordSubscription book = contract.getDepthSubscription();
            if (book == null) {
                book = new jclient.DeepRecordSubscription(contract);
                contract.setDepthSubscription(book);
            }
            if (view instanceof DeepBookFrame) {
                ((DeepBookFrame) view).showBook(book.getBook());
                book.addObserver(refresher);
            }
            book.addPermission(this, client);
            // the day's traded volume at each price, asked of the server (shown by the book's volume columns)
            histogram = new jclient.PriceHistogram(contract, solleza.settings.TimePeriod.ONE_DAY, false, null);
            histogram.attachObserver(histogramObserver);
        }
        SwingUtilities.invokeLater(new RefreshTask(this, contract, true));
    }

    private final java.util.Observer refresher;
    private jclient.DeepRecordSubscription shown;

    /** Lists the depth of the book given (one the quote panel pressed), or the contract's own when null. */
    public void showBook(OrderContext book) {
        jclient.DeepRecordSubscription depth = (book == null ? contract : book).getDepthSubscription();
        if (!(view instanceof DeepBookFrame) || depth == null) {
            return;
        }
        if (shown != null && shown != contract.getDepthSubscription()) {
            shown.deleteObserver(refresher);
        }
        shown = depth;
        depth.addObserver(refresher);
        ((DeepBookFrame) view).showBook(depth.getBook());
    }
    private jclient.PriceHistogram histogram;
    private final jutils.ChangeObserver histogramObserver = new jutils.ChangeObserver() {
        public void update(Object price) {
            if (view instanceof DeepBookFrame) {
                ((DeepBookFrame) view).refresh();
            }
        }
    };

    /** The traded volume at each price of the contract shown; null before one is shown. */
    public jclient.PriceHistogram getHistogram() {
        return histogram;
    }

    /** Gives up the depth subscription of the contract shown (the window closes or shows another). */
    public void release() {
        if (shown != null) {
            shown.deleteObserver(refresher);
            shown = null;
        }
        if (contract != null && contract.getDepthSubscription() != null) {
            contract.getDepthSubscription().deleteObserver(refresher);
            contract.getDepthSubscription().removePermission(this);
        }
        if (histogram != null) {
            histogram.removeObserver(histogramObserver);
            histogram.destroy();
            histogram = null;
        }
    }

    /** Refreshes the view for the contract (complete: the title as well). */
    public void update(OrderContext session, boolean complete) {
        if (session != contract) {
            return;
        }
        if (view instanceof DeepBookFrame) {
            DeepBookFrame frame = (DeepBookFrame) view;
            if (complete && contract != null) {
                frame.setTitle((model == null ? "Deep Book" : model.getTitle()) + " " + contract.getSymbol());
            }
            frame.refresh();
        }
    }
}
