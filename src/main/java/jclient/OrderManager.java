package jclient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jfix.FixMessage;
import jfix.OrderCancelRequest;
import jutils.Log;

/**
 * The orders of the session: sends new orders ('D'), modifications ('G') and cancels ('F') to
 * the server, keeps the working orders by id and applies the execution reports ('8') the server
 * sends back to them.
 */
public class OrderManager {
    private final TradingClient client;
    private final Map<Integer, FixOrder> orders = new ConcurrentHashMap<Integer, FixOrder>();
    private final List<FixOrder> queue = new CopyOnWriteArrayList<FixOrder>();
    private final List<OrderContext> orderWindows = new CopyOnWriteArrayList<OrderContext>();
    private final OrderRouter router = new OrderRouter();
    private final OrderEditor editor = new OrderEditor(this);
    private final List<OrderListener> listeners = new CopyOnWriteArrayList<OrderListener>();
    private final List<OrderEventListener> eventListeners = new CopyOnWriteArrayList<OrderEventListener>();
    private final Map<Long, List<OrderListener>> keyListeners = new ConcurrentHashMap<Long, List<OrderListener>>();
    private final PreConfirmHandler preConfirmHandler = new PreConfirmHandler();
    private final Map<Integer, trader.order.OrderEventListener> whatIfListeners = new ConcurrentHashMap<Integer, trader.order.OrderEventListener>();
    private final Map<Integer, FixOrder> whatIfOrders = new ConcurrentHashMap<Integer, FixOrder>();

    /** The tag that marks an order sent only for its margin and commission preview. */
    public static final int WHAT_IF_TAG = 6432;

    /** The tags of a scale order's terms: initial and subsequent component sizes, price increment. */
    public static final int SCALE_INIT_TAG = 6440, SCALE_SUBS_TAG = 6441, SCALE_INCREMENT_TAG = 6442;

    /** The tag of an advisor order's allocation profile (the name the server's profiles carry, 6040=68). */
    public static final int ALLOCATION_PROFILE_TAG = 6421;

    /** Requests for quotes of the orders' contracts. */
    public RfqService getQuoteService() {
        return client.getRfqService();
    }

    public OrderManager(TradingClient client) {
        this.client = client;
    }

    private final jclient.login.SequenceNumberStore seqNums = new jclient.login.SequenceNumberStore();

    /** After logon, new order ids go on from the next id the last session kept in seqNum.dat. */
    public void restoreOrderIds() {
        FixOrder.startIdsAt(seqNums.readSeqNum());
    }

    private jexec.history.HistoryService historyService;

    public synchronized jexec.history.HistoryService getHistoryService() {
        if (historyService == null) {
            historyService = new jexec.history.HistoryService(client);
        }
        return historyService;
    }

    /** The contracts of the order entry windows that are open. */
    public List<OrderContext> getOrderWindows() {
        return orderWindows;
    }

    public void addOrderWindow(OrderContext context) {
        orderWindows.add(context);
    }

    public void removeOrderWindow(OrderContext context) {
        orderWindows.remove(context);
    }

    public FixOrder findOrder(int orderId) {
        return orders.get(Integer.valueOf(orderId));
    }

    public Collection<FixOrder> getOrders() {
        return new ArrayList<FixOrder>(orders.values());
    }

    public List<FixOrder> getAllOrders() {
        return new ArrayList<FixOrder>(orders.values());
    }

    /** Registers a listener of the orders; it is first attached to the orders already known. */
    public void addOrderListener(OrderListener listener) {
        listeners.add(listener);
        listener.attachToOrders();
    }

    public void removeOrderListener(OrderListener listener) {
        listeners.remove(listener);
    }

    /** Registers a listener of the tickets added to the book and of the session's start and stop. */
    public void addListener(OrderEventListener listener) {
        eventListeners.add(listener);
    }

    /** Registers a listener of the execution reports for one order key (an order id). */
    public void addListener(jexec.OrderRejection.Key key, OrderListener listener) {
        keyListeners.computeIfAbsent(Long.valueOf(key.getId()), k -> new CopyOnWriteArrayList<OrderListener>()).add(listener);
    }

    /** The session started (logged in) or stopped. */
    public void fireSession(boolean started) {
        for (OrderEventListener l : eventListeners) {
            if (started) {
                l.onStart();
            } else {
                l.onStop();
            }
        }
    }

    /** Puts an order on its contract into the book; an order new to the book is announced as a ticket. */
    public void addOrder(FixOrder order, OrderContext context) {
        if (context != null) {
            order.setContext(context);
        }
        if (orders.put(Integer.valueOf(order.getOrderId()), order) == null) {
            for (OrderEventListener l : eventListeners) {
                l.onTicketAdded(order);
            }
        }
    }

    /** Keeps the order's new terms on its contract in the book. */
    public void update(FixOrder order, OrderContext context) {
        if (context != null) {
            order.setContext(context);
        }
        orders.put(Integer.valueOf(order.getOrderId()), order);
        fireChanged(order);
    }

    /** Keeps the order in the book and tells the listeners it was updated (saved or not). */
    public void updateOrder(FixOrder order, boolean saved) {
        orders.put(Integer.valueOf(order.getOrderId()), order);
        for (OrderListener l : listeners) {
            l.orderUpdated(order, saved);
        }
    }

    /** Takes the order out of the book and the queue. */
    public void remove(FixOrder order) {
        queue.remove(order);
        orders.remove(Integer.valueOf(order.getOrderId()));
    }

    private void fireChanged(FixOrder order) {
        for (OrderListener l : listeners) {
            l.orderChanged(order);
        }
    }

    /** Sends a new order. */
    public boolean send(FixOrder order) {
        return transmit(order);
    }

    /** Sends the replacement of a working order; the listener hears of the replacement when sent. */
    public boolean sendReplace(FixOrder order, OrderListener listener) {
        boolean sent = transmit(order);
        if (sent && listener != null) {
            listener.orderChanged(order);
            // the replaced order leaves the book: a book listener hears of its removal
            if (listener instanceof trader.order.OrderListener) {
                ((trader.order.OrderListener) listener).onOrderRemoved(order);
            }
        }
        return sent;
    }

    public void cancel(FixOrder order) {
        cancelOrder(order);
    }

    /** Keeps orders for a later transmit; the origin says where the user created them. */
    public void queueOrders(FixOrder[] list, Object origin) {
        for (int i = 0; list != null && i < list.length; i++) {
            queueOrder(list[i]);
        }
    }

    public void queueOrders(List list, Object origin) {
        for (int i = 0; list != null && i < list.size(); i++) {
            queueOrder((FixOrder) list.get(i));
        }
    }

    private void queueOrder(FixOrder order) {
        if (order != null && !queue.contains(order)) {
            orders.put(Integer.valueOf(order.getOrderId()), order);
            queue.add(order);
        }
    }

    /** Sends every queued order. */
    public void transmitQueued() {
        List<FixOrder> list = new ArrayList<FixOrder>(queue);
        queue.clear();
        for (FixOrder o : list) {
            transmit(o);
        }
    }

    /** Registers the order and marks it pending before it is sent; a finished order keeps its state. */
    public void prepareForTransmit(FixOrder order) {
        orders.put(Integer.valueOf(order.getOrderId()), order);
        if (!order.isFinished()) {
            order.markPending();
        }
    }

    /** Sends the order: a new order the first time, a modification once it was submitted. */
    public boolean transmit(FixOrder order) {
        if (order == null) {
            return false;
        }
        queue.remove(order);
        boolean replace = order.isSubmitted();
        prepareForTransmit(order);
        FixMessage m = toMessage(order, replace ? 'G' : 'D');
        boolean sent = client.send(m);
        if (sent) {
            if (!replace) {
                seqNums.writeSeqNum(FixOrder.getNextId());
            }
            order.onTransmitted();
            fireChanged(order);
        } else {
            order.setPending(false);
            client.setStatus("Order " + order.getOrderId() + " not sent: not connected");
        }
        return sent;
    }

    public boolean transmitOrder(FixOrder order) {
        return transmit(order);
    }

    public void transmitOrders(FixOrder[] list) {
        for (int i = 0; list != null && i < list.length; i++) {
            transmit(list[i]);
        }
    }

    /** The user confirmed the order after a warning: it is sent. */
    public void confirm(FixOrder order) {
        transmit(order);
    }

    /** Sends the changed terms of a working order. */
    public void updateOrder(FixOrder order) {
        if (order != null && order.isWorking()) {
            transmit(order);
        }
    }

    public void refresh(FixOrder order, boolean prices, boolean sizes, boolean repaint) {
        if (repaint) {
            client.refresh();
        }
    }

    public void cancelOrder(FixOrder order) {
        if (order == null) {
            return;
        }
        if (queue.remove(order) || !order.isSubmitted()) {
            orders.remove(Integer.valueOf(order.getOrderId()));
            // a staged order (never sent) leaves the pages that show it
            for (int i = 0; !order.isTransmitted() && i < client.getPageList().size(); i++) {
                client.getPageList().get(i).removeOrder(order);
            }
            return;
        }
        client.send(new OrderCancelRequest(order));
    }

    public void cancelOrders(FixOrder[] list) {
        for (int i = 0; list != null && i < list.length; i++) {
            cancelOrder(list[i]);
        }
    }

    /** A copy of the order's terms under a new id (for what-if checks and replacements). */
    public FixOrder copyOrder(FixOrder order) {
        return order == null ? null : new FixOrder(order);
    }

    /** Holds back the confirmation of an order that waits for an answer. */
    public PreConfirmHandler getPreConfirmHandler() {
        return preConfirmHandler;
    }

    /**
     * Sends the copy of the order for a margin and commission preview only (never worked); the
     * server's answer to it goes to the listener.
     */
    public void requestWhatIf(FixOrder order, FixOrder copy, trader.order.OrderEventListener listener) {
        copy.setWhatIf(true);
        FixMessage m = toMessage(copy, 'D');
        m.set(WHAT_IF_TAG, "Y");
        whatIfOrders.put(Integer.valueOf(copy.getOrderId()), copy);
        whatIfListeners.put(Integer.valueOf(copy.getOrderId()), listener);
        if (!client.send(m)) {
            whatIfOrders.remove(Integer.valueOf(copy.getOrderId()));
            whatIfListeners.remove(Integer.valueOf(copy.getOrderId()));
            listener.onMessage(order, null, "Order " + order.getOrderId() + " not previewed: not connected");
        }
    }

    /** The answer to a what-if copy: a rejection (39=8) or an error text, else the preview. */
    private void onWhatIfReport(trader.order.OrderEventListener listener, FixMessage m) {
        jfix.OrderPreviewResult result = new jfix.OrderPreviewResult(m);
        FixOrder order = whatIfOrders.remove(Integer.valueOf(m.get(11)));
        if ("8".equals(m.get(39))) {
            listener.reportError(order, new jexec.OrderRejection(m));
        } else if (result.hasError()) {
            listener.onRejected(order, result, new ji18n.messages.LocalizedMessage(null, result.getError()));
        } else {
            listener.onPreviewResult(order, result);
        }
    }

    public OrderRouter getOrderRouter() {
        return router;
    }

    /** The editor that opens an order's terms in a dialog. */
    public OrderEditor getOrderEditor() {
        return editor;
    }

    /**
     * Makes the creator's order on the contract and puts it on the page. An order to transmit is
     * sent (after the user agrees, when it asks for confirmation); any other waits in the queue.
     * The handler then gets the order with the application's sink.
     */
    public FixOrder submitOrder(OrderContext context, OrderCreator creator, TablePageModel page,
            trader.order.OrderEventHandler handler) {
        if (context == null || creator == null) {
            return null;
        }
        FixOrder order = creator.createOrder(context);
        if (page != null) {
            page.addOrder(order);
        }
        boolean send = creator.isTransmit();
        final boolean[] sent = { false };
        if (send && creator.isConfirm() && !java.awt.GraphicsEnvironment.isHeadless()) {
            if (order.getSide() == FixOrder.SELL && FixOrder.getShortSaleSlot(order) != null
                    && order.getQuantity() > context.getPosition().getLongQuantity()) {
                // a sell beyond the long position from an entry that knows short sales: the user
                // chooses sell or short sale, and the dialog sends it
                trader.order.confirm.OrderActionDialog.confirm(null, order, null, new feature.selector.menu.DialogCallback() {
                    public void onOK() {
                        sent[0] = true;
                    }

                    public void onCancel() {
                    }
                });
                send = false;
            } else {
                send = confirmOrder(order);
            }
        }
        // a sell beyond the position is a short sale: its part above the position is confirmed first
        if (send && order.isSell() && FixOrder.getShortSaleSlot(order) != null && !java.awt.GraphicsEnvironment.isHeadless()) {
            final boolean[] ok = { true };
            new ShortSaleSizeCallback(order, Math.max(1, context.getLotSize()), r -> ok[0] = r).applyShortSale(context);
            send = ok[0];
        }
        if (send) {
            transmit(order);
        } else if (!sent[0]) {
            queueOrder(order);
        }
        if (handler != null) {
            handler.handle(order, trader.order.OrderSinks.DEFAULT);
        }
        client.refresh();
        return order;
    }

    /** Asks the order's confirmation (a bond's lists its comparable bonds); true when the user transmits it. */
    public boolean confirmOrder(FixOrder order) {
        final boolean[] ok = { false };
        trader.order.confirm.GeneralOrderConfirm.confirm(null, order, new feature.selector.menu.DialogCallback() {
            public void onOK() {
                ok[0] = true;
            }

            public void onCancel() {
            }
        });
        return ok[0];
    }

    /** Shows the status of the order; the callback runs once the user closed it. */
    public void showStatus(FixOrder order, Runnable callback) {
        if (order != null && !java.awt.GraphicsEnvironment.isHeadless()) {
            javax.swing.JOptionPane.showMessageDialog(TradingClient.getActiveWindow(),
                order.describe(true) + "\n" + order.getState(), ji18n.Language.translate("Order_Status"),
                javax.swing.JOptionPane.INFORMATION_MESSAGE);
        }
        if (callback != null) {
            callback.run();
        }
    }

    /** Applies the routing strategy of the settings to an order: the order is sent as it is routed. */
    public OrderRouter getRoutingHandler() {
        return router;
    }

    /** An execution report of the server: the status (tag 39) goes to the order of its id (tag 11). */
    /** A rejection made on this side (a simulator's): the order is marked rejected and its views told. */
    public void onReject(String message, jexec.OrderRejection rejection) {
        FixOrder order = findOrder((int) rejection.getOrderKey().getId());
        if (order == null) {
            Log.info("Rejection for unknown order: " + message);
            return;
        }
        order.setStatusCode('8');
        fireChanged(order);
    }

    public void onExecutionReport(FixMessage m) {
        int id;
        try {
            id = Integer.parseInt(m.get(11));
        } catch (RuntimeException e) {
            return;
        }
        trader.order.OrderEventListener whatIf = whatIfListeners.remove(Integer.valueOf(id));
        if (whatIf != null) {
            onWhatIfReport(whatIf, m);
            return;
        }
        List<OrderListener> keyed = keyListeners.get(Long.valueOf(id));
        if (keyed != null) {
            String st = m.get(39);
            for (OrderListener l : keyed) {
                l.onOrderEvent(findOrder(id), "1".equals(st) || "2".equals(st));
            }
            if ("2".equals(st) || "4".equals(st) || "3".equals(st) || "8".equals(st) || "C".equals(st)) {
                keyListeners.remove(Long.valueOf(id));
            }
        }
        FixOrder order = findOrder(id);
        boolean statusReport = "I".equals(m.get(150));
        if (order == null && client.getPermissions().isOmsUser() && ("0".equals(m.get(39)) || statusReport)) {
            // an OMS user: a new order (39=0) under an id this client does not hold is a ticket the OMS desk sent;
            // an order status (150=I, the answer to the blotter's filled-and-cancelled query) one of an earlier session
            FixOrder ticket = new FixOrder(new OrderContext(m.get(48) == null ? 0 : Integer.parseInt(m.get(48)), m.get(55), jfix.PositionType2.STOCK, "SMART", "USD"));
            ticket.setOrderId(id);
            ticket.setSide(m.get(54).charAt(0));
            ticket.setQuantity((int) Double.parseDouble(m.get(38)));
            ticket.setPrice(m.get(44) == null ? 0 : Double.parseDouble(m.get(44)));
            ticket.setOrderType(m.get(44) == null ? "MKT" : "LMT");
            ticket.setAccount(client.getAccount());
            ticket.setStatusCode('0');
            if (statusReport) {
                // taken into the book with what it filled (14, 6) and handled below as a held order's report
                ticket.onFill(m.get(14) == null ? 0 : (int) Double.parseDouble(m.get(14)), m.get(6) == null ? 0 : Double.parseDouble(m.get(6)), System.currentTimeMillis());
                addOrder(ticket, null);
                order = ticket;
            } else {
                ticket.getAttributes().set(norrivio.attribs.blotter.OmsContainer.KEY, m.get(37));
                addOrder(ticket, null);
                for (OrderEventListener l : eventListeners) {
                    if (l instanceof feature.blotter.BlotterController) {
                        ((feature.blotter.BlotterController) l).submitOrder(ticket);
                        break;
                    }
                }
                return;
            }
        }
        if (order == null) {
            Log.info("Execution report for unknown order " + id);
            return;
        }
        String status = m.get(39);
        if (status != null && status.length() > 0) {
            order.setStatusCode(status.charAt(0));
        }
        // acknowledged: the order works (a later send replaces it); cancelled: it is finished
        if ("0".equals(status)) {
            order.onAcknowledged(System.currentTimeMillis());
        } else if ("4".equals(status)) {
            order.onCancelled();
        }
        order.setPending(false);
        preConfirmHandler.onOrderAnswered(order);
        if ("8".equals(status)) {
            new trader.order.OrderErrorHandler(order).reportError(order, new jexec.OrderRejection(m));
        } else if (m.get(58) != null) {
            new trader.order.OrderErrorHandler(order).onMessage(order, null, m.get(58));
        }
        recordFill(order, m);
        for (OrderListener l : listeners) {
            l.onOrderEvent(order, "1".equals(status) || "2".equals(status));
        }
        if (order.isFinished() || "2".equals(status) || "4".equals(status)) {
            for (OrderListener l : listeners) {
                l.onOrderClosed(order);
            }
        }
        client.refresh();
    }

    /** A report with a fill (last shares, tag 32, and last price, tag 31) fills the order and joins the session's trades. */
    private void recordFill(FixOrder order, FixMessage m) {
        try {
            String shares = m.get(32);
            int size = shares == null ? 0 : (int) Double.parseDouble(shares);
            if (size > 0) {
                order.onFill(size, Double.parseDouble(m.get(31)), System.currentTimeMillis());
                client.getExecutionLog().add(jexec.ExecRow.fromFill(order, m.get(17), System.currentTimeMillis(),
                    size, Double.parseDouble(m.get(31))));
                client.getPositionService().getPositionFeed().positionChanged(order.getContext());
                OrderContext c = order.getContext();
                if (c != null && c.getPositionType() == jfix.PositionType2.STOCK) {
                    // the stock position the yield optimizer and its details read by symbol
                    jalrotor.AccountData.INSTANCE.positions().setPosition(c.getSymbol(),
                        new brabeto.PositionEntry(c.getConid(), c.getPosition().getSize(), c.getPositionType()));
                }
            }
        } catch (RuntimeException e) {
            Log.info("Execution report without a readable fill: " + e);
        }
    }

    /** The FIX message of an order. */
    static FixMessage toMessage(FixOrder order, char type) {
        FixMessage m = new FixMessage(type);
        m.set(11, order.getOrderId());
        if (type == 'G') {
            m.set(41, order.getOrderId());
        }
        if (order.getAccount() != null) {
            m.set(1, order.getAccount());
        }
        OrderContext c = order.getContext();
        if (c != null) {
            m.set(48, c.getConid());
            m.set(55, c.getSymbol());
            // the route the order was given (the ticket's destination), else the contract's exchange
            String route = order.getRoute();
            if (route != null) {
                m.set(100, route);
            }
            if (c.getCurrency() != null) {
                m.set(15, c.getCurrency());
            }
            if (c.getSecType() != null) {
                m.set(167, c.getSecType().toString());
            }
        }
        m.set(54, String.valueOf(order.getSide()));
        m.set(38, order.getQuantity());
        m.set(40, ordType(order.getOrderType()));
        // Double.MAX_VALUE stands for no price, as 0 does
        if (order.getPrice() != 0 && order.getPrice() != Double.MAX_VALUE) {
            m.set(44, String.valueOf(order.getPrice()));
        }
        if (order.getStopPrice() != 0 && order.getStopPrice() != Double.MAX_VALUE) {
            m.set(99, String.valueOf(order.getStopPrice()));
        }
        if (order.getTif() != null) {
            m.set(59, order.getTif());
        }
        // the clearing broker chosen (Rapid Order Entry's Sell Clearing): FIX ClearingFirm, on a sell
        if (order.getClearingBroker().length() > 0 && order.getSide() != FixOrder.BUY) {
            m.set(439, order.getClearingBroker());
        }
        // the scale terms of the ticket's Scale section (unset ones are left out)
        FixOrder.ScaleTerms scale = order.getScaleTerms();
        if (scale.getInitialSize() != Integer.MAX_VALUE) {
            m.set(SCALE_INIT_TAG, scale.getInitialSize());
        }
        if (scale.getSubsequentSize() != Integer.MAX_VALUE) {
            m.set(SCALE_SUBS_TAG, scale.getSubsequentSize());
        }
        if (scale.getPriceIncrement() != Double.MAX_VALUE) {
            m.set(SCALE_INCREMENT_TAG, String.valueOf(scale.getPriceIncrement()));
        }
        // the allocation profile chosen in the ticket's Advisor section
        if (order.getAllocationParams() != null && order.getAllocationParams().hasProfile()) {
            m.set(ALLOCATION_PROFILE_TAG, order.getAllocationParams().getProfile());
        }
        return m;
    }

    private static String ordType(String type) {
        if (type == null || "MKT".equals(type)) {
            return "1";
        }
        if ("LMT".equals(type)) {
            return "2";
        }
        if ("STP".equals(type)) {
            return "3";
        }
        if ("STP LMT".equals(type)) {
            return "4";
        }
        return type;
    }

    /** Sends orders on their way: each form of routing the order's destination asks for is a transmit. */
    public class OrderRouter {
        public void dispatchOrder(FixOrder order) {
            transmit(order);
        }

        public void forwardOrder(FixOrder order) {
            transmit(order);
        }

        public void relayOrder(FixOrder order) {
            transmit(order);
        }

        public void passOnOrder(FixOrder order) {
            transmit(order);
        }

        /** Gives the order the routing strategy of the smart routing settings. */
        public void apply(FixOrder order) {
            client.getSettings().getSmartRoutingSettings().applyRoutingStrategy(order);
        }
    }
}
