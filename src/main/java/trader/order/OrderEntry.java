package trader.order;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BoundedRangeModel;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JOptionPane;

import jclient.FixOrder;
import jclient.LocatedRow;
import jclient.TradingClient;

import trader.order.entry.OrderDialog;
import trader.order.proc.OrderProcessor;

/**
 * An order entry: the orders staged for one submission, the session state of the entry window
 * (layout and preferences) and the progress of a running batch.
 */
public class OrderEntry {

    /** Stays false; nothing sets it. */
    public static boolean ready;

    private static OrderEntry current;

    private final List<FixOrder> orders = new ArrayList<FixOrder>();
    private final BoundedRangeModel progress = new DefaultBoundedRangeModel();
    private final Session session = new Session();

    public static synchronized OrderEntry instance() {
        if (current == null) {
            current = new OrderEntry();
        }
        return current;
    }

    public BoundedRangeModel getProgress() {
        return progress;
    }

    public Session getSession() {
        return session;
    }

    /**
     * Sends a new order with the creator's terms on the contract and hands it to the callback.
     */
    public void submit(jclient.OrderContext context, jclient.OrderCreator creator, OrderEventHandler callback) {
        FixOrder order = creator.createOrder(context);
        addOrder(order);
        OrderController.completeWorkflow(new OrderController(this), context, creator, null, order, true, callback);
        orders.remove(order);
    }

    public void addOrder(FixOrder order) {
        orders.add(order);
    }

    public List<FixOrder> getOrders() {
        return orders;
    }

    /** Sends the staged orders of the entry one by one, then clears them. */
    public static void submit(OrderEntry owner) {
        FixOrder[] list = owner.orders.toArray(new FixOrder[0]);
        owner.progress.setRangeProperties(0, 0, 0, list.length, false);
        new OrderBatchRunnable(owner, list, new OrderProcessor()).run();
        owner.progress.setValue(list.length);
        owner.orders.clear();
    }

    /** Drops the staged orders without sending them. */
    public static void cancel(OrderEntry owner) {
        owner.orders.clear();
        owner.session.getLayout().setQuantityAccepted(false);
    }

    public static Dialogs dialogsFor(OrderEntry owner) {
        return new Dialogs(owner);
    }

    /** A dialog's choice for one order: transmit sends it, cancel leaves it unsent. */
    public void handleAction(FixOrder order, OrderDialog.Action action, LocatedRow row) {
        if (action == OrderDialog.Action.TRANSMIT) {
            TradingClient.current().getTransmitter().transmit(order);
        }
        orders.remove(order);
    }

    /** The session state of the entry window. */
    public static class Session {
        private final Layout layout = new Layout();
        private final Preferences preferences = new Preferences();

        public Layout getLayout() {
            return layout;
        }

        public Preferences getPreferences() {
            return preferences;
        }
    }

    public static class Layout {
        private boolean quantityAccepted;
        private boolean shown;

        public void setQuantityAccepted(boolean quantityAccepted) {
            this.quantityAccepted = quantityAccepted;
        }

        public boolean isQuantityAccepted() {
            return quantityAccepted;
        }

        public void setShown(boolean shown) {
            this.shown = shown;
        }

        public boolean isShown() {
            return shown;
        }
    }

    public static class Preferences {
        private boolean confirmEnabled;

        public void setConfirmEnabled(boolean confirmEnabled) {
            this.confirmEnabled = confirmEnabled;
        }

        public boolean isConfirmEnabled() {
            return confirmEnabled;
        }

        /** Orders are confirmed in the entry dialog before they are sent. */
        public boolean useEntryDialog() {
            return confirmEnabled;
        }
    }

    /** Asks about one order of the entry and hands the choice to the listener. */
    public static class Dialogs {
        private final OrderEntry owner;

        Dialogs(OrderEntry owner) {
            this.owner = owner;
        }

        public void submit(FixOrder order, Object parent, String title, OrderActionAdapter listener) {
            int answer = JOptionPane.showConfirmDialog(parent instanceof java.awt.Component ? (java.awt.Component) parent : null,
                    String.valueOf(order), title, JOptionPane.YES_NO_OPTION);
            listener.onAction(order, answer == JOptionPane.YES_OPTION ? OrderDialog.Action.TRANSMIT : OrderDialog.Action.CANCEL);
        }
    }
}
