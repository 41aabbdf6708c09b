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
public class DeepBookController {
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
    }

    public TradingClient getClient() { return client; }

    public BookWindow getView() { return view; }

    public BookConfig getModel() { return model; }

    public HotkeyMgr getHotkeyMgr() { return hotkeyMgr; }

    /** Order defaults of the window, or null for the user's. */
    public OrderDefault getOrderDefaults() { return orderDefaults; }

    public void setOrderDefaults(OrderDefault defaults) { orderDefaults = defaults; }

    public OrderContext getContract() { return contract; }

    /** Shows the book of another contract. */
    public void setContract(OrderContext contract) {
        this.contract = contract;
        SwingUtilities.invokeLater(new RefreshTask(this, contract, true));
    }

    /** Refreshes the view for the contract (complete: the title as well). */
    public void update(OrderContext session, boolean complete) {
        if (session != contract) {
            return;
        }
        if (view instanceof DeepBookFrame) {
            DeepBookFrame frame = (DeepBookFrame) view;
            if (complete && contract != null) {
                frame.setTitle(model.getTitle() + " " + contract);
            }
            frame.refresh();
        }
    }
}
