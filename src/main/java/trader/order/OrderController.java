package trader.order;

import java.util.HashMap;
import java.util.Map;

import ixnorel.OrderStatus;
import ixnorel.OrderTracker;

import jclient.FixOrder;
import jclient.LocatedRow;
import jclient.OrderContext;
import jclient.OrderCreator;
import jclient.OrderOptions;
import jclient.TablePageModel;
import jclient.TradingClient;

import trader.order.entry.OrderDialog;
import trader.order.proc.OrderProcessor;

/**
 * Runs the steps of an order submission: confirmation, processing, the workflow's outcome and
 * the status kept per account in the session's order trackers.
 */
public class OrderController {

    private static final Session SESSION = new Session();

    private final OrderEntry entry;

    public OrderController(OrderEntry entry) {
        this.entry = entry;
    }

    public static Session getSession() {
        return SESSION;
    }

    /** The confirmed order is processed with a new processor. */
    public void confirmOrder(OrderContext context, OrderCreator creator) {
        processOrder(context, creator, null, new OrderProcessor());
    }

    /** Creates the order from the creator when needed and hands it to the processor. */
    public void processOrder(OrderContext context, OrderCreator creator, OrderOptions options, OrderProcessor processor) {
        FixOrder order = creator.getOrder() != null ? creator.getOrder() : creator.createOrder(context);
        if (order != null) {
            processor.process(entry, order);
        }
    }

    public static void handleAction(OrderController owner, FixOrder order, OrderDialog.Action action, LocatedRow row) {
        owner.entry.handleAction(order, action, row);
    }

    /** Continues a submission held for a check: the order is sent and the callback marked done. */
    public static void resumeSubmit(OrderController owner, boolean forceSubmit, FixOrder order, OrderContext context,
            OrderCreator creator, boolean checked, OrderCallback callback, TablePageModel listener) {
        if (forceSubmit || checked) {
            TradingClient.current().getTransmitter().transmit(order);
        }
        if (callback != null) {
            callback.setDone(true);
        }
    }

    /** The workflow succeeded: the order is sent and handed to the handler. */
    public static void completeWorkflow(OrderController owner, OrderContext context, OrderCreator creator,
            TablePageModel listener, FixOrder order, boolean checked, OrderEventHandler handler) {
        TradingClient.current().getTransmitter().transmit(order);
        if (handler != null) {
            handler.handle(order, (PageMode) null);
        }
    }

    /** The workflow ended without sending: the order's tracker gets the status, if any, and drops it. */
    public static void finishWorkflow(OrderController owner, OrderCreator creator, FixOrder order, OrderStatus status) {
        OrderTracker tracker = getSession().getTrackers().getTracker(creator.getAccountId());
        if (status != null) {
            tracker.setStatus(creator.getOrderId(), status);
        }
        tracker.remove(creator.getOrderId());
    }

    /** The session state shared by the order controllers. */
    public static class Session {
        private final Trackers trackers = new Trackers();

        public Trackers getTrackers() {
            return trackers;
        }
    }

    /** One order tracker per account. */
    public static class Trackers {
        private final Map<String, OrderTracker> trackers = new HashMap<String, OrderTracker>();

        public synchronized OrderTracker getTracker(String accountId) {
            OrderTracker tracker = trackers.get(accountId);
            if (tracker == null) {
                tracker = new OrderTracker();
                trackers.put(accountId, tracker);
            }
            return tracker;
        }
    }
}
