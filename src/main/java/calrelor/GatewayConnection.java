package calrelor;

import java.awt.Window;
import java.util.Date;

import feature.welcome.Splash;

import jclient.TradingClient;
import jclient.login.DemoAccount;
import jclient.login.LoginGateway;
import jclient.login.LoginSupport;
import jclient.login.SettingsLocator;

import jconnection.AbstractSessionManager;
import jconnection.ConnectionError;
import jconnection.ConnectionHub;
import jconnection.ConnectionWrapper;
import jconnection.LoginUi;
import jconnection.service.ServiceListener;

import jutils.Log;
import jutils.TimerUtil;

import torviria.GatewaySession;

/**
 * Session manager for the gateway's link to ccp. Login, failure and disconnect callbacks keep the
 * root frame's API-server status in step.
 */
class GatewayConnection extends AbstractSessionManager {

    /** The gateway session is this connection's login model. */
    @Override
    public LoginGateway getLoginInfo() {
        return GatewayAdapter.getCurrentGateway();
    }

    @Override
    protected Window getDialogParent() {
        return GatewayAdapter.getSession();
    }

    protected GatewayConnection(DemoAccount config) {
        super(config);
    }

    /** The client built on the first login; the active connection stays the server connection. */
    private TradingClient tradingClient;

    private TradingClient getTradingClient() {
        return tradingClient;
    }

    /**
     * Post login processing. On the first login creates the connection hub and the
     * {@link TradingClient} and hands them to {@link GatewayAdapter}.
     *
     * @return the trading client
     */
    @Override
    public LoginUi completeLogin() {
        Log.info("CalreLor connection to ccp succeeded");

        GatewayAdapter.getRootFrame().setApiServerStatus(true);

        // create connection to ccp and attach listener
        if (getTradingClient() == null) {
            // Only the first login builds the hub, the client and the listeners. Later calls to
            // completeLogin reuse the existing client and only refresh the session panel.
            Splash.updateMessage("Step6");
            LoginSupport.initLanguage();
            GatewayAdapter.setConnection(new ConnectionHub(GatewayAdapter.getCurrentGateway(),
                    GatewayAdapter.getSettings().getLoginConfig()));
            GatewayAdapter.getConnection().register((ServiceListener) new ServiceStatusListener());
            // Create the client
            TradingClient client = new TradingClient(
                    this,
                    new ConnectionWrapper(getServerConnection()),
                    GatewayAdapter.getConnection()
            );

            // This must come before setMarketServer, because getTradingClient reads the stored
            // client and would otherwise publish null.
            tradingClient = client;// keep our reference
            GatewayAdapter.setMarketServer(getTradingClient());// make available for others to use.
            // In TWS API mode local API clients are served on LocalApiPort, as the client's API socket serves them.
            if (GatewaySession.getApi().isEnabled()) {
                ixnorel.ClientSession.serve(GatewaySession.getApi().getState());
            }

            // Register AccountListener
            getTradingClient().getAccountManager().addListener(new AccountListener(this));

            GatewayAdapter.getRootFrame().refreshLog();

            GatewayAdapter.getRootFrame().onLoginSuccess();
            Splash.updateMessage("Step15");
        }

        // With no session panel the refresh is skipped and the client is still returned.
        LoginSettingsPanel session = GatewayAdapter.getSession();
        if (session != null) { // session may be null
            session = GatewayAdapter.getSession();
            session.refresh();
        }

        return getTradingClient();
    }

    @Override
    public void onReady() {
    }

    /**
     * Handles user lockout.
     */
    @Override
    public void onLockout() {
        onConnectionFailed("user locked out");
    }

    /**
     * Handles connection failures.
     *
     * @param reason the reason for the failure
     */
    @Override
    public void onConnectionFailed(final String reason) {
        // The status is marked down before cleanup, so the frame never shows a live server while
        // the hub is being torn down.
        GatewayAdapter.getRootFrame().setApiServerStatus(false);

        final String message = "CalreLor connection to ccp failed: " + reason;
        Log.info(message);
        GatewayAdapter.cleanup();
        // The window task is posted through Log rather than run on this thread.
        Log.post(new ShowWindowTask(this, message));
    }

    /**
     * Handles disconnections after login.
     *
     * @param ce the error
     */
    @Override
    public void onDisconnected(final ConnectionError ce) {
        // A disconnect before the first completed login has no client, so it is only logged.
        if (getTradingClient() != null) {
            getTradingClient().onError(ce);
        }
        Log.info("CalreLor connection to ccp disconnected.");

        GatewayAdapter.getRootFrame().setApiServerStatus(false);
    }

    /**
     * Reports an error and marks the server connection with state 9.
     *
     * @param message the error message
     */
    @Override
    public void reportError(String message) {
        Log.post(new StatusUpdateTask(this, message));
        // This is skipped when there is no server connection. The status task is still posted.
        if (getServerConnection() != null) {
            getServerConnection().setState(9);
        }
    }

    /**
     * Shuts down the connection hub, if there is one.
     */
    @Override
    public void close() {
        if (GatewayAdapter.getConnection() != null) {
            GatewayAdapter.getConnection().shutdown();
        }
    }

    /**
     * Without a session panel a "das" timer is started instead of the dialog.
     */
    @Override
    protected void showCompetingSessionDialog(final String msg, final Date competingSessionTime) {
        // Without a session panel, the "das" timer is scheduled 20000 ms (20 s) later and the
        // super dialog is never shown.
        if (GatewayAdapter.getSession() == null) {
            TimerUtil.schedule("das", 20000L, new EventForwarder(this));
            return;
        }

        super.showCompetingSessionDialog(msg, competingSessionTime);
    }

    @Override
    protected void onDialogClosed(Window window) {
        GatewayAdapter.getRootFrame().closeWindow();
    }

    @Override
    public String getVersion() {
        // Returns "H" under Web Start and "G" otherwise.
        return SettingsLocator.isWebStart() ? "H" : "G";
    }

    /**
     * Never called
     */
    @Override
    public void onDownloadError(boolean sessionIsLockedOut) {
        Log.error(this.getClass().getName() + ".onDownloadError() should never be called");
    }

    static void reinitialize(GatewayConnection session) {
        session.disconnectOtherSession();
    }

}
