/*
 * Status messages enter through onServiceStatus, which records or updates one ServiceInfo per farm
 * and refreshes ServiceStatus and the overall status, all under the hub's lock. The listeners are
 * then called outside the lock, in this order: the forwarder (only when an App is set), the
 * service listeners, and then the state listeners through update. Listener lists are copied under
 * the lock before each round, so callbacks run unlocked and may change the lists. Helper classes
 * of the package reach routes, the routing request and the service map through static accessors.
 * shutdown empties the listeners and services but not the routes or ServiceStatus.
 */
package jconnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jclient.App;
import jclient.TradingClient;
import jconnection.service.RoutingRequest;
import jconnection.service.Service;
import jconnection.service.ServerEntry;
import jconnection.service.ServiceEntry;
import jconnection.service.ServiceId;
import jconnection.service.ServiceInfo;
import jconnection.service.ServiceKey;
import jconnection.service.ServiceListener;
import jconnection.service.ServiceLocation;
import jconnection.service.ServiceRoute;
import jconnection.service.ServiceStateListener;
import jconnection.service.ServiceType;
import jfix.FixMessage;
import jmdclient.AllServiceStatus;
import jutils.Log;

/**
 * The session's view of the server's data services ("farms"). Service status messages from the
 * server (type 'h': 6050 farm, 6051 service type, 6052 1 connected / 0 broken, 58 text) update
 * it; it tells the service listeners, the state listeners and, through ServiceEventForwarder,
 * the session's service monitor and the main window's status bar.
 */
public class ConnectionHub {
    /** Opaque switches of the connection code; they keep their defaults. */
    public static boolean flag;
    public static boolean shortCircuit;

    /**
     * Kept as given and only handed back by getSettings and getHubSettings; nothing in the hub
     * reads them.
     */
    private final Object settings;
    private final Object hubSettings;
    private App app;
    private final List<ServiceListener> listeners = new ArrayList<ServiceListener>();
    private final List<ServiceStateListener> stateListeners = new ArrayList<ServiceStateListener>();
    /**
     * Keyed by the farm's ServerEntry and kept in first-seen order, so findService and
     * isServiceAvailable scan farms in the order they were first reported.
     */
    private final Map<ServerEntry, ServiceInfo> services = new LinkedHashMap<ServerEntry, ServiceInfo>();
    /**
     * Filled by onRoutingResolved under each route's key, so a newer route replaces an older one
     * with the same key; onRouteRemoved drops the routes of a server.
     */
    private final Map<Object, ServiceRoute> serviceRoutes = new HashMap<Object, ServiceRoute>();
    private final ServiceMap serviceMap = new ServiceMap();
    private final ServiceEventForwarder forwarder = new ServiceEventForwarder(this);
    private final ServiceRegistry registry = new ServiceRegistry(this, null);
    private final ServiceStatus serviceStatus = new ServiceStatus();
    private RoutingRequest routingRequest;
    /**
     * While true, isServiceAvailable reports historical data as unavailable even if a farm of that
     * type is connected.
     */
    private boolean historicalDataUnavailable;
    private boolean routingFailed;
    /**
     * Set through ConnectionConfig.apply; it becomes the address of each status ConnectionError
     * and may be null, in which case that error's text has no host:port.
     */
    private ServerAddress defaultAddress;

    public ConnectionHub(Object settings, Object hubSettings) {
        this.settings = settings;
        this.hubSettings = hubSettings;
    }

    /** Whether status updates are held back (while the session is being built). */
    public static class ServiceMap {
        private boolean suspended;

        public boolean isSuspended() {
            return suspended;
        }

        public void setSuspended(boolean suspended) {
            this.suspended = suspended;
        }
    }

    public Object getSettings() {
        return settings;
    }

    public Object getHubSettings() {
        return hubSettings;
    }

    public void setApp(App app) {
        this.app = app;
    }

    public App getApp() {
        return app;
    }

    /**
     * The App is returned as a TradingClient; this is null until setApp is called.
     */
    public TradingClient getClient() {
        return app;
    }

    public void setDefaultAddress(ServerAddress address) {
        this.defaultAddress = address;
    }

    public ServerAddress getDefaultAddress() {
        return defaultAddress;
    }

    public ServiceRegistry getRegistry() {
        return registry;
    }

    // ---- listeners

    public synchronized void register(ServiceListener listener) {
        listeners.add(listener);
    }

    public synchronized void addServiceListener(ServiceStateListener listener) {
        stateListeners.add(listener);
    }

    public synchronized void removeServiceListener(ServiceStateListener listener) {
        stateListeners.remove(listener);
    }

    /** Tells the state listeners that availability changed. */
    public static void update(ConnectionHub hub) {
        // Snapshot taken under the lock so onStateChanged runs without the hub lock and may add or
        // remove listeners without disturbing the loop.
        ServiceStateListener[] copy;
        synchronized (hub) {
            copy = hub.stateListeners.toArray(new ServiceStateListener[0]);
        }
        for (ServiceStateListener l : copy) {
            l.onStateChanged();
        }
    }

    /** Runs the ready callbacks of the listeners once the route table is known. */
    public void requestRouteTable(ServiceListener listener) {
        // No table is fetched here: the listener is registered first, so it receives later status
        // events, and is then told it is ready at once.
        register(listener);
        listener.onReady();
    }

    // ---- status from the server

    /** A service status message from the server. */
    public void onServiceStatus(FixMessage message) {
        // A message without 6050 gets the empty farm name, so all such messages share a single
        // entry.
        ServerEntry server = new ServerEntry(message.get(6050) == null ? "" : message.get(6050));
        ServiceType type = ServiceType.parse(message.get(6051));
        // Any nonzero 6052 counts as connected, for example 1 connected and 0 broken.
        boolean connected = message.getInt(6052) != 0;
        // Without a 58 text, a broken farm named usfarm yields "connection is broken:usfarm".
        String text = message.getText() != null ? message.getText()
                : (connected ? "connection is OK" : "connection is broken") + ":" + server.getName();
        AllServiceStatus overall;
        synchronized (this) {
            ServiceInfo info = services.get(server);
            // The type is taken only when a farm is first seen; later messages change only its
            // availability here, while serviceStatus gets each message's type.
            if (info == null) {
                info = new ServiceInfo(new ServiceId(server.getName()), type, new ServiceLocation(null), connected);
                services.put(server, info);
            }
            info.setAvailable(connected);
            serviceStatus.update(server.getName(), type, connected);
            // Computed inside the lock so it matches the map just updated.
            overall = overallStatus();
        }
        // Cause 0 marks a connected farm and 1 a broken one.
        ConnectionError status = new ConnectionError(defaultAddress, connected ? 0 : 1, text);
        // A hub without an App (the gateway's) has no service log or status bar; its listeners show the state.
        if (app != null) {
            // The forwarder is told that the service was added, then either that it connected or
            // that its route failed.
            forwarder.onServiceAdded(server, type, connected, status, overall);
            if (connected) {
                forwarder.onServiceConnected(server, status);
            } else {
                forwarder.onRouteResult(server, false);
            }
        }
        Service service = new Service(server.getName());
        Packet packet = new Packet(text);
        // Each listener gets availability, then the status change, then a disconnect for a broken
        // farm, in that order.
        for (ServiceListener l : listenersCopy()) {
            l.onServiceAvailable(service, connected);
            l.onServiceStatusChanged(service, type, connected, packet, overall);
            if (!connected) {
                l.onServiceDisconnected(service);
            }
        }
        update(this);
        // Runs after the state listeners were told, so a connected historical-data farm makes the
        // registry fire its services on an up-to-date hub.
        if (connected && type == ServiceType.HISTORICAL_DATA) {
            ServiceRegistry.fireServices(registry);
        }
    }

    private synchronized ServiceListener[] listenersCopy() {
        return listeners.toArray(new ServiceListener[0]);
    }

    /**
     * Callers hold the hub lock. With three farms of which two are up, the result is
     * SOME_DISCONNECTED; with no farms it is UNDEFINED, checked before the up == size test, which
     * would otherwise give ALL_GOOD.
     */
    private AllServiceStatus overallStatus() {
        int up = 0;
        for (ServiceInfo i : services.values()) {
            if (i.isAvailable()) {
                up++;
            }
        }
        if (services.isEmpty()) {
            return AllServiceStatus.UNDEFINED;
        }
        return up == services.size() ? AllServiceStatus.ALL_GOOD
                : up == 0 ? AllServiceStatus.ALL_DISCONNECTED : AllServiceStatus.SOME_DISCONNECTED;
    }

    public synchronized AllServiceStatus getOverallStatus() {
        return overallStatus();
    }

    /** The states of the services by group (primary: market data, secondary: historical data). */
    public ServiceStatus getServiceStatus() {
        return serviceStatus;
    }

    /**
     * True only if a farm of this type is connected and, for historical data, the unavailable flag
     * is clear.
     */
    public synchronized boolean isServiceAvailable(ServiceType type) {
        if (type == ServiceType.HISTORICAL_DATA && historicalDataUnavailable) {
            return false;
        }
        for (ServiceInfo i : services.values()) {
            if (i.getType() == type && i.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    public synchronized ServiceInfo getServiceInfo(ServiceId id) {
        for (ServiceInfo i : services.values()) {
            if (i.getId().equals(id)) {
                return i;
            }
        }
        return null;
    }

    /** The first connected service of the key's type. */
    public synchronized ServiceId findService(ServiceKey key) {
        // Returns the earliest-seen connected farm of the key's type, or null.
        for (ServiceInfo i : services.values()) {
            if (i.getType() == key.getType() && i.isAvailable()) {
                return i.getId();
            }
        }
        return null;
    }

    public ServiceId find(ServiceKey key) {
        return findService(key);
    }

    public void onServiceRemoved(ServerEntry server) {
        synchronized (this) {
            services.remove(server);
        }
        update(this);
    }

    public void onServiceConnected(ServerEntry server, ConnectionError status) {
        Log.info("Service connected: " + server + " " + status.getMessage());
    }

    public void onRouteRemoved(ServerEntry server) {
        synchronized (this) {
            // Removes every route whose server equals the given one, whatever its key.
            serviceRoutes.values().removeIf(r -> server.equals(r.getServer()));
        }
    }

    public void serviceDisconnected(Service service) {
        for (ServiceListener l : listenersCopy()) {
            l.onServiceDisconnected(service);
        }
    }

    public void serviceMessage(Service service, Packet packet) {
        for (ServiceListener l : listenersCopy()) {
            l.onServiceMessage(service, packet);
        }
    }

    public void serviceRemoved(Service service) {
        // The farm leaves the map and the state listeners are told before its status entry and the
        // service listeners follow.
        onServiceRemoved(new ServerEntry(service.getName()));
        serviceStatus.remove(service.getName());
        for (ServiceListener l : listenersCopy()) {
            l.onServiceRemoved(service);
        }
    }

    public void shutdown() {
        synchronized (this) {
            listeners.clear();
            stateListeners.clear();
            services.clear();
        }
    }

    // ---- accessors for the helper classes of this package

    static ServiceMap getServiceMap(ConnectionHub hub) {
        return hub.serviceMap;
    }

    static Object getSession(ConnectionHub hub) {
        return hub.app;
    }

    static Map<Object, ServiceRoute> getServiceRoutes(ConnectionHub hub) {
        return hub.serviceRoutes;
    }

    /**
     * A resolved route replaces any route under its key and clears the pending routing request
     * before the state listeners are told.
     */
    static void onRoutingResolved(ConnectionHub hub, ServiceRoute route) {
        synchronized (hub) {
            hub.serviceRoutes.put(route.getKey(), route);
            hub.routingRequest = null;
        }
        update(hub);
    }

    static void setRoutingRequest(ConnectionHub hub, RoutingRequest request) {
        hub.routingRequest = request;
    }

    static void handleServiceEntry(ConnectionHub hub, ServiceEntry entry) {
        synchronized (hub) {
            // Only unknown, non-null servers are added, marked available; a known entry keeps its
            // state, while the state listeners are told in every case.
            if (entry.getServer() != null && !hub.services.containsKey(entry.getServer())) {
                hub.services.put(entry.getServer(), new ServiceInfo(new ServiceId(entry.getServer().getName()),
                        entry.getType(), new ServiceLocation(null), true));
            }
        }
        update(hub);
    }

    static void setHistoricalDataUnavailable(ConnectionHub hub, boolean unavailable) {
        hub.historicalDataUnavailable = unavailable;
    }

    static void setRoutingFailed(ConnectionHub hub, boolean failed) {
        hub.routingFailed = failed;
    }

    /**
     * Only logs the request and tells the state listeners; nothing is sent from here.
     */
    static void requestService(ConnectionHub hub, String requestId, ServiceType type) {
        Log.info("Service requested: " + type + " " + requestId);
        update(hub);
    }

    static void reportServiceError(ConnectionHub hub, String message, ServiceType type) {
        Log.warn("Service error " + type + ": " + message);
    }

    public boolean isRoutingFailed() {
        return routingFailed;
    }
}
