package jconnection;

import java.awt.Component;
import java.util.Map;

import iserver.ServerInstanceHolder;

import jclient.App;

import jclient.login.DemoAccount;
import jclient.version.VersionChecker;

import jfix.FixFieldMap;
import jfix.LogonMessage;
import jfix.LogonReject;

import ji18n.Language;

import jutils.Log;
import jutils.health.HealthMonitor;

import feature.welcome.Splash;

import feature.configupload.ConfigUploadMgr;

/**
 * Abstract class for a login connection.
 */
public abstract class AbstractLoginConnection implements LogonHandler {
    static {
        // Runs once when the class loads, so health monitoring is up before any login connection
        // exists.
        HealthMonitor.init();
    }

    /**
     * The {@link LoginUi} for this connection.
     */
    private LoginUi session;

    /**
     * The login message kept until the login result is delivered.
     */
    private String pendingLoginMessage;
    /**
     * The login context.
     */
    private LogonContext loginContext;
    /**
     * The login options for this connection.
     */
    private DemoAccount loginOptions;

    private VersionChecker versionInfo;

    /**
     * return the login context.
     * @return the login context.
     */
    public LogonContext getLoginContext() {
        return loginContext;
    }

    /**
     * Return the login options used in this connection.
     * @return the login options for this logon.
     */
    protected DemoAccount getLoginOptions() {
        return loginOptions;
    }

    /**
     * Return this logon handler's client session if it is a {@link jclient.TradingClient} (an {@link App} or the gateway's client).
     * @return this connection's client session, or null.
     */
    private jclient.TradingClient getClientSession() {
        return session instanceof jclient.TradingClient ? (jclient.TradingClient)session : null;
    }

    /**
     * Set the login message kept until the login result is delivered.
     * @param _message the login message.
     */
    protected void setPendingLoginMessage(String _message) {
        pendingLoginMessage = _message;
    }

    protected void setVersionInfo(VersionChecker version) {
        versionInfo = version;
    }

    protected abstract LoginUi createSession();

    /**
     * Notify the application manager of login result;
     * @param primarySubaccount the login message.
     * @param validationError the flag passed on to finish the login.
     */
    protected abstract void deliverLoginResult(String primarySubaccount, boolean validationError);

    /**
     * Set up the login context for the connection and load the language to be used for the application.
     * @param _connection server this class is linked with
     * @param _loginOptions the login options.
     * @return false.
     */
    public boolean validateLogon(ServerConnection _connection, DemoAccount _loginOptions) {
        // The context is created only on the first call. Later calls keep it even when given a
        // different connection, and only log the mismatch.
        if (loginContext == null) {
            loginContext = new LogonContext(_connection);
        } else if (loginContext.getConnection() != _connection) {
            Log.warn(
                    "JTSAuthConnection does not equal previous value in existing instance of "
                            + "JTSConnection");
        }

        // Options are replaced on every call, unlike the context.
        loginOptions = _loginOptions;

        // The default processor is installed only when none is set, so a processor set earlier
        // survives repeated validation.
        if (loginContext.getLoginProcessor() == null) {
            loginContext.setLoginProcessor(new DefaultLoginProcessor());
        }
        Language.loadLanguage();
        // Always false here. ConfigUploadConnection returns the result of sending the logon
        // instead.
        return false;
    }

    /**
     * @return the result of sending the logon message.
     */
    protected boolean performLoginSteps() {
        LogonContext loginContext = getLoginContext();
        ServerConnection connection = loginContext.getConnection();
        // The logon handler must be installed before the logon is sent, so the server's reply has
        // a receiver.
        connection.setLogonMessageHandler(new LogonMessageHandler(loginContext));
        Splash.updateMessage("Step7");
        connection.setStatus(0);

        // Whatever sendLogon returns is passed straight back to the caller.
        boolean stopLogin =
                loginContext.sendLogon(
                        new LogonMessage(
                                false,
                                loginContext.getSessionId(),
                                connection.getClientConfig().getClientVersion(),
                                connection.getAddress().getHost(),
                                connection.getLocalAddress(),
                                connection.getConnectionType(),
                                connection.getClientConfig().getLoginSession().getClientId()));

        return stopLogin;
    }

    /**
     * Handle a {@link FixFieldMap} message sent by the server.
     * @param _properties the properties from the server.
     */
    public void onProperties(Map _properties) {
        // Only a FixFieldMap carries signer data. Any other map still completes the login below.
        if (_properties instanceof FixFieldMap) {
            ConfigUploadMgr.getInstance().handleFixSigner((FixFieldMap)_properties);
        }

        // Delivers the stored pending message, which is null if setPendingLoginMessage was never
        // called or finishLogin already cleared it.
        deliverLoginResult(this.pendingLoginMessage, true);
    }

    /**
     * Handle a {@link LogonReject} message sent by the server.
     * @param _reject the login reject message from the server.
     */
    public void onLogonResult(LogonReject _reject) {
        Log.warn("LogonDispatcher received reject(probably running an old ccp version), reason ["
                + _reject.getReason() + "]");
        // A reason containing "no longer supported" shows the unsupported message and stops
        // without a login result. Any other reason shows a generic warning and the login still
        // completes.
        boolean noDownload =
                Log.isNotEmpty(_reject.getReason())
                    && _reject.getReason().indexOf("no longer supported") >= 0;
        if (noDownload) {
            getLoginContext().getConnection().getClientConfig().showUnsupportedMessage(_reject.getReason());
            return;
        } else {
            Log.showMessage((Component) null, Language.getString("Config_Download_Not_Supported"));
        }
        deliverLoginResult(this.pendingLoginMessage, true);
    }

    /**
     * Handle the successful completion of a logon.
     */
    public void onLogonComplete() {
        // Before validateLogon has run there is no context and nothing to finish.
        LogonContext context = loginContext;
        if (context == null) {
            return;
        }
        context.finish();
    }

    /**
     * Create the client and notify the under-lying connection that login is complete.
     * @param _login the login message passed to the client session.
     * @param _onDrop true to clear the pending login message afterwards.
     */
    protected final void finishLogin(String _login, boolean _onDrop) {
        // The id is captured before the session is created, so a reconnection during creation is
        // detected inside the lock below.
        int myConnId = getLoginContext().getConnection().getConnectionId();

        // A session already held by the client config is reused and releases the version checker.
        // A new session is created only when none exists.
        session = getLoginContext().getConnection().getClientConfig().getSession();
        if (session == null) {
            session = createSession();
        } else {
            releaseVersionInfo();
        }
        // A missing session abandons the login.
        if (session == null) {
            Log.warn("Premature client disconnect");
            return;
        }
        // The connected and connection-id checks and the handler install run under one lock, so
        // they see one consistent connection state.
        synchronized (this) {
            if (!getLoginContext().isConnected()) {
                Log.warn("Can't continue login, not connected");
                return;
            } else if (getLoginContext().getConnection().getConnectionId() != myConnId) {
                Log.warn("Can't continue login, reconnection occurred");
                return;
            }
            getLoginContext().getConnection().setSessionMessageHandler(new SessionMessageHandler(getLoginContext(), getClientSession()));
        }
        getClientSession().completeLogin(_login);
        // Clearing the message makes a later onProperties or reject deliver null instead of this
        // message again.
        if (_onDrop) {
            pendingLoginMessage = null;
        }
    }

    private void releaseVersionInfo() {
        // No-op when no version checker was set.
        if (versionInfo == null) {
            return;
        }
        versionInfo.release();
    }
}
