package calrelor;

import javax.swing.JFrame;

import jclient.TradingClient;
import jclient.login.DemoAccount;
import jclient.login.LoginSettings;

import jconnection.ConnectionHub;
import jconnection.ServerConnection;
import jconnection.ServerSession;

import belvalio.IniFile;

import jutils.Log;

import jxmlable.DontObfuscate;
import jxmlable.ListOfStrings;

/**
 * Static holder of the gateway's shared objects. It is never instantiated.
 */
public class GatewayAdapter implements DontObfuscate {
    private static final String[] STATUS_LABELS = {"ON", "Inactive", "OFF"};
    
    private static TradingClient marketServer;
    private static GatewaySession gateway;
    private static ConnectionHub connection;
    private static ServerSession connectionManager;
    private static LoginSettingsPanel session;
    private static GatewayWindow frame;

    /**
     * Returns 0 when no session is set. Otherwise it returns the API settings count, which startup
     * sets from LocalApiPort.
     */
    static int getStatus() {
        if (gateway == null) {
            return 0;
        }
        return gateway.getApiSettings().getCount();
    }

    /**
     * Returns the status of the gateway.
     * @return  true if a gateway session is set and marked ready
     */
    static boolean isGatewayReady() {
        if (gateway == null) {
            return false;
        }
        return gateway.isReady();
    }
    
    static GatewaySession getGateway() {
        return gateway;
    }

    /**
     * Returns an object containing the settings for the gateway session.
     * @return  an object containing the settings for the gateway session
     */
    static SessionState getSettings() {
        if (gateway == null) {
            return null;
        }
        return gateway.getApiSettings();
    }

    /**
     * Returns the trading client instance.
     * @return  the trading client instance
     */
    static TradingClient getMarketServer() {
        return marketServer;
    }
    
    /**
     * Returns the main frame
     * @return  the Frame that is the main Gateway frame
     */
    static JFrame getFrame() {
        return frame;
    }

    /**
     * Sets the GatewaySession instance.
     * @param g    a GatewaySession instance
     */
    public static void setGateway(GatewaySession g) {
        // Each call also attaches the session to Log.
        gateway = g;
        Log.attach(gateway);
    }

    /**
     * Sets the application's main frame.
     * @param f    the frame for the application
     */
    public static void setFrame(GatewayWindow f) {
        frame = f;
    }

    /**
     * The connection manager is built only once, from the current session's login config, so a
     * session must be set before the first call. Later calls only replace the panel and return
     * false.
     */
    public static boolean initConnection(LoginSettingsPanel panel) {
        session = panel;
        if (connectionManager == null) {
            DemoAccount loginConfig = gateway.getApiSettings().getLoginConfig();
            ServerConnection con = new GatewayConnection(loginConfig).connect(loginConfig);
            connectionManager = new ServerSession(con);
            return true;
        }
        return false;
    }

    /**
     * Returns a reference to the trusted IP list.
     * @return  a ListOfStrings of IPs that are trusted
     */
    public static ListOfStrings getMessages() {
        // Requires the frame to have been set.
        return frame.getTrustedIps();
    }
    
    /**
     * Returns true if the trusted IP list contains the given IP.
     * @param ip  the IP to check
     * @return    true if the IP is trusted, or false otherwise
     */
    public static boolean hasSetting(String ip) {
        return frame.isTrustedIp(ip);
    }
    
    /**
     * Shuts down the trading client and the server session.
     */
    public static void cleanup() {
        Log.info("called cleanupMktSrvr");
        if (marketServer != null) {
            marketServer.shutdown(true);
            marketServer = null;
        }
        // client
        if (connectionManager == null) {
            return;
        }
        connectionManager.stop(4);
        connectionManager = null;
    }
    
    /**
     * Does nothing if the ini cannot be loaded. Once the key is removed, startup falls back to
     * port 4001.
     */
    static void clearApiPort() {
        String filePathName = IniFile.getIniPath();
        IniFile ini = new IniFile();
        if (!ini.loadFile(filePathName, false)) {
            return;
        }
        ini.getOrCreateSection("CalreLor").remove("LocalApiPort");
        ini.saveFile(filePathName);
    }
    
    // not instantiable class
    private GatewayAdapter() {
    }

    static GatewaySession getCurrentGateway() {
        return gateway;
    }

    static LoginSettingsPanel getSession() {
        return session;
    }

    static GatewayWindow getRootFrame() {
        return frame;
    }

    static ConnectionHub setConnection(ConnectionHub connection) {
        GatewayAdapter.connection = connection;
        return connection;
    }

    static ConnectionHub getConnection() {
        return connection;
    }

    static TradingClient setMarketServer(TradingClient marketServer) {
        GatewayAdapter.marketServer = marketServer;
        return marketServer;
    }

    static TradingClient getMarketServerRef() {
        return marketServer;
    }

    /**
     * Returns the shared array itself, so changes by a caller are seen everywhere.
     */
    static String[] getStatusLabels() {
        return STATUS_LABELS;
    }
}
