package jclient;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import jclient.login.LoginContext;
import jconnection.ConnectionError;
import jconnection.ConnectionHub;
import jconnection.ConnectionListener;
import jconnection.LogonContext;
import jconnection.LoginUi;
import jconnection.ServerConnection;
import jconnection.SessionConfig;
import jconnection.service.ServerEntry;
import jconnection.service.ServiceType;
import jmdclient.AllServiceStatus;
import jutils.Log;
import jutils.Logger;
import torviria.BulletinManager;
import torviria.ManagerHolder;

/**
 * The logged-in session: created by the logon handler once the server accepted the logon,
 * started (main window built), then completed with the server's logon reply (accounts), which
 * shows the main window and closes the login window. A reconnection completes the same session
 * again.
 */
public class App extends TradingClient implements LoginUi {
    /** Opaque switches of the session code; they keep their defaults. */
    public static boolean flowGuard;
    public static boolean enabled;
    public static boolean compatMode;

    private static App instance;

    private final SessionConfig config;
    private final LogonContext loginContext;
    private final ConnectionHub hub;
    private ManagerHolder bulletinHolder;
    private final ServiceMonitor serviceMonitor = new ServiceMonitor();
    private final RouteStatusModel routeStatusModel = new RouteStatusModel();
    private final ServiceLog serviceLog = new ServiceLog();
    private final ConnectionLog connectionLog = new ConnectionLog();

    public App(SessionConfig config, LogonContext loginContext, ConnectionHub hub) {
        this.config = config;
        this.loginContext = loginContext;
        this.hub = hub;
        scanner.ScanManager.requestReady(this);
    }

    public static App getInstance() {
        return instance;
    }

    private final DeepDataHandler deepDataHandler = new DeepDataHandler();

    public DeepDataHandler getDeepDataHandler() {
        return deepDataHandler;
    }

    public static App instance() {
        return instance;
    }

    public static boolean hasInstance() {
        return instance != null;
    }

    public static JFrame activeFrame() {
        return instance == null ? null : instance.getMainFrame();
    }

    /** The folder of a user's settings: the user name, or the account when there is none. */
    public static String getUserDirectoryName(String account, String userName) {
        String name = userName != null && userName.trim().length() > 0 ? userName.trim() : account;
        if (name == null || name.length() == 0) {
            name = "default";
        }
        return name.replaceAll("[^A-Za-z0-9_.-]", "_").toLowerCase();
    }

    /** The session's connection settings; getConfig() hands on the upload rejection to them. */
    public SessionConfig getSessionConfig() {
        return config;
    }

    /** Builds the session: it becomes the current client and its main window is created. */
    public void start() {
        instance = this;
        setInstance(this);
        config.setSession(this);
        // Registers itself with the order book and the ready notifier: OMS tickets are confirmed on the blotter.
        new feature.blotter.BlotterController();
        // Registers its startup listener: once logged in, the analysis follows the check-risk feature.
        new brabeto.BrabeToModule(this);
        ServerConnection connection = loginContext.getConnection();
        this.connection = connection;
        setConnectionHub(hub);
        if (hub != null) {
            hub.setApp(this);
            hub.setDefaultAddress(connection.getAddress());
            hub.register(getScanManager());
        }
        if (connection.getLogin() != null) {
            setUserName(connection.getLogin().getUsername());
        }
        setLoginPending(true);
        if (!isHeadless()) {
            runOnUiThread(new Runnable() {
                public void run() {
                    setMainWindow(new MainWindow(App.this));
                }
            });
        }
    }

    /**
     * The server accepted the logon; the reply lists the accounts (tag 1, separated by commas)
     * and the user's name (6200). Shows the main window and closes the login window.
     */
    public void completeLogin(String logonReply) {
        jfix.FixMessage reply = jfix.FixMessage.parse(logonReply);
        List<String> accounts = new ArrayList<String>();
        String list = reply.get(1);
        if (list != null) {
            for (String a : list.split(",")) {
                if (a.trim().length() > 0) {
                    accounts.add(a.trim());
                }
            }
        }
        setAccounts(accounts);
        setFullName(reply.get(6200));
        // the web addresses the server hands the session: 6510 contract details, 6511 site name
        getUrls().setContractDetailsUrl(reply.get(6510));
        getUrls().setSiteName(reply.get(6511));
        // an OMS user (6530=1): the blotter controller queries its filled and cancelled orders once logged in
        getPermissions().setOmsUser("1".equals(reply.get(6530)));
        boolean reconnect = isLoggedIn();
        setLoggedIn(true);
        setConnectionStatus(1);
        getOrderManager().restoreOrderIds();
        readyQueue.fire();
        if (reconnect) {
            getConnectionMonitor().fireReconnected();
        }
        Log.info("Login complete for " + getUserName() + " accounts " + accounts);
        final ConnectionListener listener = loginContext.getConnection().getListener();
        runOnUiThread(new Runnable() {
            public void run() {
                MainWindow w = getMainWindow();
                if (w != null) {
                    w.onLoggedIn();
                    if (!reconnect) {
                        // a first launch installs the default workspace and welcomes the user
                        new feature.welcome.StartupController(App.this).startWithSettings(getSettings(), w::toFront);
                    }
                }
                if (listener != null) {
                    listener.close();
                }
            }
        });
        setStatus(reconnect ? "Connection restored" : "Connected");
    }

    private static void runOnUiThread(Runnable r) {
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
        } else {
            try {
                SwingUtilities.invokeAndWait(r);
            } catch (Exception e) {
                Logger.error("UI task failed", e);
            }
        }
    }

    /** Messages of the session are handled on the UI thread, one at a time, under the log lock. */
    @Override
    public void received(String body) {
        SwingUtilities.invokeLater(new LockedDispatchTask(this, new jfix.InboundMessage(body)));
    }

    /** Hands a received message to the client's handling. */
    public class Dispatcher {
        public void dispatch(jfix.FixMessage message) {
            App.super.received(message.encodeBodyText());
        }
    }

    private final Dispatcher dispatcher = new Dispatcher();

    static Dispatcher dispatcherOf(App app) {
        return app.dispatcher;
    }

    private final scanner.ScanTracker scanTracker = new scanner.ScanTracker();

    private final scanner.ScanManager scanManager = new scanner.ScanManager();

    /** The registry of the session's scan windows, the handler of the scanner messages. */
    public scanner.ScanManager getScanManager() {
        return scanManager;
    }

    /** The scan windows with a live or waiting subscription. */
    public scanner.ScanTracker getScanTracker() {
        return scanTracker;
    }

    public BulletinManager getBulletinManager() {
        if (bulletinHolder == null) {
            bulletinHolder = new ManagerHolder();
        }
        return bulletinHolder.getManager();
    }

    public boolean isNewsEnabled() {
        return isNewsAllowed();
    }

    public boolean isDebug() {
        return Logger.isDebug();
    }

    public boolean isQuietMode() {
        return isHeadless();
    }

    public ServiceMonitor getServiceMonitor() {
        return serviceMonitor;
    }

    public RouteStatusModel getRouteStatusModel() {
        return routeStatusModel;
    }

    public ServiceLog getServiceLog() {
        return serviceLog;
    }

    public ConnectionLog getConnectionLog() {
        return connectionLog;
    }

    /**
     * Listeners waiting for the session to be ready (logged in). They are told once; one added
     * after that is told at once.
     */
    public static class ReadyQueue {
        private final List<jconnection.service.ServiceReadyListener> waiting =
                new ArrayList<jconnection.service.ServiceReadyListener>();
        private boolean ready;

        public void addReadyListener(jconnection.service.ServiceReadyListener listener) {
            add(listener);
        }

        public void add(jconnection.service.ServiceReadyListener listener) {
            synchronized (this) {
                if (!ready) {
                    waiting.add(listener);
                    return;
                }
            }
            listener.onServiceReady();
        }

        void fire() {
            List<jconnection.service.ServiceReadyListener> copy;
            synchronized (this) {
                ready = true;
                copy = new ArrayList<jconnection.service.ServiceReadyListener>(waiting);
                waiting.clear();
            }
            for (jconnection.service.ServiceReadyListener l : copy) {
                l.onServiceReady();
            }
        }
    }

    private final ReadyQueue readyQueue = getConnectionService();

    public ReadyQueue getReadyQueue() {
        return readyQueue;
    }

    // ---- LoginUi

    public void setEnabled(boolean enabled) {
        MainWindow w = getMainWindow();
        if (w != null) {
            w.setEnabled(enabled);
        }
    }

    public boolean isReadOnly() {
        return false;
    }

    public boolean isShowing() {
        return getMainWindow() != null && getMainWindow().isShowing();
    }

    public Window getWindow() {
        return getMainWindow();
    }

    /** Data farms were reset (a competing session took them): the views are refreshed. */
    public void reset() {
        setStatus("Market data farms reset");
        refresh();
    }

    public LoginContext getLoginModel() {
        return getLoginContext();
    }

    @Override
    public void onError(ConnectionError error) {
        super.onError(error);
        MainWindow w = getMainWindow();
        if (w != null) {
            w.getStatusBar().setAllFarmsBroken("Connection lost");
        }
    }

    private final RecordManager recordManager = new RecordManager();
    private final QueryRegistry queryRegistry = new QueryRegistry();

    public RecordManager getRecordManager() {
        return recordManager;
    }

    public QueryRegistry getQueryRegistry() {
        return queryRegistry;
    }

    // ---- service status sinks

    /** The status of each data farm, shown in the main window. */
    public class ServiceMonitor extends TradingClient.ServiceMonitor {
        private final Settings settings = new Settings();

        public class Settings {
            public boolean isStatusEnabled() {
                return true;
            }
        }

        public Settings getSettings() {
            return settings;
        }

        public void updateStatus(ServerEntry server, ServiceType type, boolean connected, String text) {
            String line = (connected ? "OK " : "Broken ") + type + " farm " + server.getName() + ": " + text;
            Log.info(line);
            getServiceManager().onStatus(type, server.getName(), connected);
            MainWindow w = getMainWindow();
            if (w != null) {
                w.getStatusBar().setFarm(server.getName(), connected, text);
            }
            if (!connected) {
                setStatus("Data farm connection is broken: " + server.getName());
            } else if (getStatus().startsWith("Data farm connection is broken")) {
                // the text names a farm still broken, or goes once none is
                String broken = null;
                java.util.List entries = hub.getServiceStatus().getPrimaryGroup().getEntries();
                entries.addAll(hub.getServiceStatus().getSecondaryGroup().getEntries());
                for (Object e : entries) {
                    if (!((jmdclient.ServiceEntry) e).isConnected()) {
                        broken = ((jmdclient.ServiceEntry) e).getService().getName();
                    }
                }
                setStatus(broken == null ? null : "Data farm connection is broken: " + broken);
            }
        }
    }

    /** The route of each farm as last reported. */
    public class RouteStatusModel {
        private final java.util.Map<ServerEntry, Boolean> routes = new java.util.LinkedHashMap<ServerEntry, Boolean>();

        public synchronized void update(ServerEntry server, boolean broken) {
            routes.put(server, Boolean.valueOf(!broken));
        }

        public synchronized boolean isRouted(ServerEntry server) {
            Boolean b = routes.get(server);
            return b != null && b.booleanValue();
        }
    }

    /** Log of the services the server reported. */
    public class ServiceLog {
        public void logService(ServerEntry server, ServiceType type, boolean connected, String text) {
            Log.info("Service " + server + " " + type + (connected ? " connected " : " disconnected ") + text);
        }
    }

    /** Log of farm connections. */
    public class ConnectionLog {
        public void logRemoved(ServerEntry server) {
            Log.info("Service removed " + server);
        }

        public void logConnected(ServerEntry server, String text) {
            Log.info("Service connected " + server + " " + text);
        }
    }

    /** The overall farm status shown in the status bar. */
    public AllServiceStatus getServiceStatus() {
        return hub == null ? AllServiceStatus.UNDEFINED : hub.getOverallStatus();
    }
}
