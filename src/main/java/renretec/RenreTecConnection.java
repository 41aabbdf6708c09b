/*
 * Drives the penny HMDS session through a small state machine. connect asks the hub for the route
 * table, and ConnectListener then calls connectToHmds, which finds the OPRAPENNY HMDS service and
 * schedules a connect. onConnectedToHmds starts a 3000 ms logon timeout; a logon moves the state
 * to logged on and resubscribes every wanted symbol. A lost connection or a timeout clears the
 * quotes and schedules a reconnect, while reset drops back to idle. onStateChanged,
 * setPageSubscribed and resetPages take the log lock before this object's lock.
 */
package renretec;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.SwingUtilities;

import jclient.SubscriptionRegistry;
import jclient.TradingClient;

import jconnection.ConnectionHub;
import jconnection.ServerAddress;
import jconnection.service.ServiceId;
import jconnection.service.ServiceInfo;
import jconnection.service.ServiceKey;
import jconnection.service.ServiceLocation;
import jconnection.service.ServiceType;

import jfix.PositionType2;

import ji18n.Language;

import jutils.Log;
import jutils.Timeouts;

import trader.tab.TabPlacement;

public class RenreTecConnection implements PennyEventListener, PennyStatus {

    /**
     * IDLE lasts until connect is called and CONNECTING while the route table is awaited.
     * DISCONNECTED holds while a connect is scheduled, LOGGING_ON after the socket connects, and
     * LOGGED_ON after the logon reply.
     */
    private static final int
            STATE_IDLE = 1,
            STATE_CONNECTING = 2,
            STATE_DISCONNECTED = 3,
            STATE_LOGGING_ON = 4,
            STATE_LOGGED_ON = 5;
    /**
     * Holds one Quote per symbol, filled from underlyings lists and quote updates and emptied by
     * clearState on each disconnect.
     */
    private final UnderlyingMap quoteMap = new UnderlyingMap();
    /**
     * Symbols the user wants; they are kept across reconnects, resent on logon, and cleared only
     * by reset when a session exists.
     */
    private final Set pendingUnderlyings = new HashSet();
    /**
     * Created on the first successful service lookup and reused for every later reconnect; reset
     * does not null it.
     */
    private HmdsConnection hmdsSession;
    private RenreTecTab tab;
    private int state = STATE_IDLE;

    public RenreTecTab getTab() {
        return this.tab;
    }

    public String getDisplayName() {
        return Language.get("Num_Options");
    }

    public void onConnectedToFarm() {
    }

    public void onConnectionEvent(ConnectionHandler source) {
    }

    public void onFarmLogonReceived() {
    }

    public synchronized void connect() {

        // Only an idle connection starts, so repeated calls from start while connecting or
        // connected are ignored.
        if (state != STATE_IDLE) return;
        logMessage("Starting connection");

        state = STATE_CONNECTING;
        ConnectionHub hub = TradingClient.getInstance().getConnectionHub();
        hub.requestRouteTable(new ConnectListener(this));
    }

    private synchronized void connectToHmds() {

        logMessage("Received or had route table");
        ConnectionHub hub = TradingClient.getInstance().getConnectionHub();

        ServiceId serviceId = hub.findService(new ServiceKey("OPRAPENNY", PositionType2.OPTION, "*", ServiceType.HMDS));
        ServiceInfo information = hub.getServiceInfo(serviceId);

        // If no service is available, the state stays CONNECTING, so later connect calls are
        // ignored until reset.
        if (serviceId == null || information == null || !information.isAvailable()) {
            logMessage("Error: no Penny hmds service info");
            return;
        }

        if (hmdsSession == null) {
            ServiceLocation location = information.getLocation();

            // A default location means the hub's own default address; otherwise the service's own
            // address is used.
            ServerAddress address = location.isDefault() ? hub.getDefaultAddress() : information.getLocation().getAddress();

            hmdsSession = new HmdsConnection(address, this);
        }

        state = STATE_DISCONNECTED;
        hmdsSession.scheduleConnect(0, 5000);
    }

    public synchronized void onConnectedToHmds() {
        logMessage("Connected, waiting for logon response");
        state = STATE_LOGGING_ON;
        int delay = 3000;

        // SyncListener is given this connection. Once the state has left LOGGING_ON, onTimeout
        // does nothing.
        Timeouts.schedule("Penny", (long) delay, new SyncListener(this));
    }

    private synchronized void onTimeout() {

        // A logon that arrived first has already moved the state on, so a late timeout has no
        // effect.
        if (state != STATE_LOGGING_ON) return;
        logMessage("Error: timeout occurred");

        hmdsSession.disconnect(0);
        clearState();

        state = STATE_DISCONNECTED;
        hmdsSession.scheduleConnect(5000, 5000);
    }

    public synchronized void onHmdsLogonReceived() {

        // Logons outside LOGGING_ON are ignored, for example after a timeout has already dropped
        // the session.
        if (state != STATE_LOGGING_ON) return;
        logMessage("Processing logon msg");

        state = STATE_LOGGED_ON;
        hmdsSession.setState(1);

        // subscribeUnderlying adds each symbol again to the set being iterated. Adding an element
        // that is already there does not change a HashSet, so the iterator stays valid.
        for (Iterator underlyingIterator = pendingUnderlyings.iterator(); underlyingIterator.hasNext(); )
            subscribeUnderlying((String) underlyingIterator.next(), true);
    }

    public synchronized void reset() {

        logMessage("Resetting penny hmds connection");

        // Without a session there is nothing to disconnect, and the pending symbols stay.
        if (hmdsSession != null) {
            hmdsSession.disconnect(9);
            clearState();
            pendingUnderlyings.clear();
        }

        tab = null;
        // Returning to IDLE lets the next connect run the full route-table lookup again.
        state = STATE_IDLE;
    }

    public void onStateChanged(int newState, ConnectionHandler source) {
        synchronized (Log.lock()) {
            handleStateChange(newState, source);
        }
    }

    private synchronized void handleStateChange(int newState, ConnectionHandler source) {
        // only state 1 of the handler, a lost connection, is handled here
        if (newState != 1) return;

        // A lost connection reported while connecting or disconnected is logged and ignored.
        if (state != STATE_LOGGING_ON && state != STATE_LOGGED_ON) {
            logMessage("Error: invalid state for losing connection");
            return;
        }

        clearState();

        state = STATE_DISCONNECTED;
        hmdsSession.scheduleConnect(2000, 10000);
    }

    public void start(boolean doReload, RenreTecTabContent tabState, TabPlacement preferredPlacement) {

        connect();

        // The tab is built only once and seeded with every quote already in quoteMap. Later calls
        // only reselect it when doReload is set.
        if (tab == null) {
            tab = new RenreTecTab(TradingClient.getInstance(), tabState);
            SubscriptionRegistry tablePage = TradingClient.getInstance().getSubscriptionRegistry();

            tablePage.add(tab.getTable(), tablePage.getDefaultKey());

            Object underlying;
            for (Iterator underlyingIterator = quoteMap.values().iterator(); underlyingIterator.hasNext(); ) {
                underlying = underlyingIterator.next();
                tab.getModel().addUnderlying((UnderlyingRow) underlying);
            }

            TradingClient.getInstance().getFrame().addTab(tab, preferredPlacement);

            if (doReload)
                TradingClient.getInstance().getPageSelector().select(tab.getPageModel());
        }
        else if (doReload)
            TradingClient.getInstance().getPageSelector().select(tab.getPageModel());
    }

    public void clearUnderlying(String symbol) {
        if (tab == null) return;
        tab.getModel().openTab(symbol);
    }

    private void clearState() {

        // Quotes are dropped but subscriptions are kept, so logon resends them after a reconnect.
        quoteMap.clear();

        // The quote map is cleared even without a tab; only the model refresh and the busy-flag
        // task need one.
        if (tab == null) return;
        tab.refreshModel();

        // Clearing the busy flag is queued to the Swing event thread.
        SwingUtilities.invokeLater(new ClearBusyTask(this));
    }

    public synchronized void subscribeUnderlying(String symbol, boolean doSubscribe) {

        if (Log.isEmpty(symbol)) {
            logMessage("null underlying in subscribeHmdsForUnderlying");
            return;
        }

        // Subscribing always records the symbol, even when not logged on, so logon sends it later.
        // Unsubscribing a symbol that is not recorded returns before any message is sent.
        if (doSubscribe) pendingUnderlyings.add(symbol);
        else if (!pendingUnderlyings.remove(symbol)) return;

        if (state != STATE_LOGGED_ON) {
            logMessage("Error: can't subscribe to underlying, not connected");
            return;
        }

        SubscribeMessage msg = new SubscribeMessage(doSubscribe ? SubscribeMessage.ACTION_SUBSCRIBE
                : SubscribeMessage.ACTION_UNSUBSCRIBE, symbol);
        hmdsSession.send(msg);
    }

    public synchronized void onQuoteReceived(QuoteUpdate su) {

        // Quotes are dropped unless a session exists and the symbol is still wanted, so updates
        // after an unsubscribe do not recreate map entries.
        if (hmdsSession == null) return;
        if (!pendingUnderlyings.contains(su.getSymbol())) return;

        Quote q = quoteMap.getOrCreate(su.getSymbol());
        q.update(su.getValue());
    }

    public void removeUnderlying(String symbol) {
        if (tab == null) return;
        tab.getModel().selectTab(symbol);
    }

    public synchronized void onUnderlyingsReceived(UnderlyingList underlyings) {
        if (hmdsSession == null) return;
        // Symbols and counts are parallel lists read by index. For example, symbols [A, B] with
        // counts ["12", "7"] give A a count of 12. A count that is not numeric throws
        // NumberFormatException and ends the loop.
        for (int i = 0; i < underlyings.getSymbols().size(); ++i) {
            int count = Integer.parseInt(underlyings.getCounts().get(i));
            String symbol = underlyings.getSymbols().get(i);

            Quote q = quoteMap.getOrCreate(symbol);
            q.update(count);

            if (tab != null) tab.getModel().addUnderlying(q);
        }
    }

    public boolean isReady() {
        return true;
    }

    // The log lock first, as in onStateChanged: the dispatcher holds it when it calls the quote
    // handlers, and a send or disconnect under this object's lock logs.
    public void setPageSubscribed(String title, boolean subscribed) {
        synchronized (Log.lock()) {
            subscribeUnderlying(title, subscribed);
        }
    }

    public void resetPages() {
        synchronized (Log.lock()) {
            reset();
        }
    }

    /**
     * The count comes from the client's subscription registry, not from pendingUnderlyings.
     */
    public int getUnderlyingCount(String symbol) {
        return TradingClient.getInstance().getSubscriptionRegistry().count(symbol);
    }

    private void logMessage(String msg) {
        Log.trace("PENNY " + msg);
    }

    /**
     * Package-level bridge that ConnectListener uses to reach the private connectToHmds.
     */
    static void onServiceReady(RenreTecConnection owner) {
        owner.connectToHmds();
    }

    /**
     * Package-level bridge to the private onTimeout.
     */
    static void handleTimeout(RenreTecConnection owner) {
        owner.onTimeout();
    }
}
