package jconnection;

import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import jauthentication.SessionLock;

import jclient.login.DemoAccount;

import ji18n.LanguageBundles;

import jutils.Logger;
import jutils.ScheduledTask;

import obtator.trader.common.tag.TagMessages;

public abstract class AbstractSessionManager implements ConnectionListener {
    private final DemoAccount loginOptions;

    /**
     * The active server connection.
     */
    private ServerConnection activeConnection;

    /**
     * State of the handling of a competing session.
     */
    private int sessionState = 0;

    /**
     * The client session, created on first request.
     */
    private LoginUi clientSession;



    /**
     * Initialize a AbstractSessionManager for a new connection attempt.
     * @param _loginOptions The account options being used for the  connection.
     */
    protected AbstractSessionManager(final DemoAccount _loginOptions) {
        loginOptions = _loginOptions;
    }

    /**
     * Return the login options for this connection.
     * @return the login options for this connection.
     */
    public DemoAccount getLoginOptions() {
        return loginOptions;
    }

    /**
     * Return the active connection for this session.
     * @return the active connection for this session.
     */
    protected ServerConnection getActiveConnection() {
        return activeConnection;
    }

    /**
     * Set the state for this login process.
     * @param _newState the new state.
     */
    int getSessionState() {
        return sessionState;
    }

    /** The client session, or null before one was created. */
    LoginUi getControl() {
        return clientSession;
    }

    protected void setSessionState(int _newState) {
        sessionState = _newState;
    }

    /**
     * Set this session manager's connection reference.
     * @param _connection the new connection object.
     */
    protected void setActiveConnection(ServerConnection _connection) {
        activeConnection = _connection;
    }

    /**
     * Set this session manager's client session reference.
     * @param _clientSession the new client session.
     */
    protected void setClientSession(LoginUi _clientSession) {
        clientSession = _clientSession;
    }

    /**
     * Create, if necessary, and return this session manager's client session.
     * @return the client session for this session manager.
     */
    protected LoginUi getClientSession() {
        // Created lazily on first request. Later calls return the same instance until
        // setClientSession replaces it.
        if (clientSession == null) {
            clientSession = LogonHandlerLoader.getInstance().getConnectionUi();
        }
        return clientSession;
    }

    /**
     * Start a connection, possibly re-using the previous connection.
     *
     * @param _loginOptions The account for this connection
     * @return the active connection
     */
    public ServerConnection connect(final DemoAccount _loginOptions)  {
        // A connection to an address other than the current server config is closed and dropped.
        // One to the same address is reused.
        if (getActiveConnection() != null &&
                !getActiveConnection().getAddress().equals(getLoginInfo().getConnectionConfig())) {
            getActiveConnection().close(9);
            setActiveConnection((ServerConnection) null);
        }
        if (getActiveConnection() == null) {
            setActiveConnection(new ServerConnection(this));
            getActiveConnection().setServerConfig(getLoginInfo().getConnectionConfig());
        }
        // Options are copied into the held instance, so the stored object keeps its identity while
        // its contents change.
        getLoginOptions().copyFrom(_loginOptions);
        getActiveConnection().login(_loginOptions);
        return getActiveConnection();
    }

    /**
     * Displays a modal warning message to the user indicating that another session is active with
     * the same account.
     *
     * @param _ipAddress The address where the other session originated
     * @param _sessionStart the start time of the other session
     */
    protected void showCompetingSessionDialog(String _ipAddress, Date _sessionStart) {
        Logger.warn("Competition ip: " + _ipAddress);

        // Formats time first, then month/day/year and zone, for the message parameters.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss MM/dd/yyyy z");
        String[] params = new String[] {_ipAddress, sdf.format(_sessionStart)};

        String message = TagMessages.SESSION_DETECTED.format(params) + "\n" +
                TagMessages.SESSION_PROMPT.getText();
        Window parent = this.getDialogParent();
        if (parent != null) {
            parent.toFront();
        }

        final int choice = JOptionPane.showOptionDialog(parent, message,
                LanguageBundles.getString("Another_session_detected"),
                                                     JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
                                                     null, null, null);
        // OK: disconnecting returns early, so onDialogClosed is skipped. Cancel or closing the
        // dialog resets the state and notifies subclasses.
        if (choice == JOptionPane.OK_OPTION) {
            disconnectOtherSession();
            return;
        } else {
            Logger.info("Competing selection: terminate current session");
            sessionState = 0;
        }
        onDialogClosed(parent);
    }

    /**
     * Return the window to which to parent the session conflict dialog.
     * @return the window to which to parent the session conflict dialog or null if no parent is found.
     */
    protected abstract Window getDialogParent();
    /**
     * Notify subclasses when the user dialog on session conflict is closing.
     * @param _parent the session conflict dialog's parent window.
     */
    protected abstract void onDialogClosed(Window _parent);

    /**
     * Handle a competing session reported for this account.
     *
     * @param _sourceLock the source lock for this competition.
     * @param _sessionIp the network address that originated the existing session
     * @param _sessionStart the start time of the other session
     */
    public void onCompetingSession(SessionLock _sourceLock, String _sessionIp,
            Date _sessionStart) {
        // State 2 means this report follows the user's choice to disconnect the other session, so
        // the lock is released and the state reset.
        if (sessionState == 2) {
            sessionState = 0;
            _sourceLock.release();
            return;
        } else if (sessionState == 1) {
            // While a dialog is pending, further reports only close and reschedule, so at most one
            // dialog is shown.
            scheduleRetry(); // the dialog box is already pending
            return;
        }
        // The state is set before the dialog is queued, so reports arriving meanwhile take the
        // pending branch.
        sessionState = 1;
        scheduleRetry();
        SwingUtilities.invokeLater(new CompetingSessionRunnable(this, _sessionIp,
                                                                    _sessionStart));
    }

    /**
     * Handle lock competition.
     *
     * @param _sourceLock the source lock
     */
    public void onLockCompetition(SessionLock _sourceLock) {
        // Resolved without asking: the lock is released and any pending dialog state is dropped.
        sessionState = 0;
        _sourceLock.release();
    }

    /**
     * Disconnect the other active session for this account.
     */
    protected void disconnectOtherSession() {
        Logger.info("Competing selection: disconnect another session");
        // State 2 must be set before login, so the next competing-session report releases the lock
        // instead of prompting again.
        sessionState = 2;
        activeConnection.login(loginOptions);
    }

    /**
     * Close the active connection and schedule a retry.
     */
    private void scheduleRetry() {
        // Requires an active connection. It is closed, then CompetingLoginRetry is scheduled under
        // key "cfd" with delay 500.
        activeConnection.close(9);
        ScheduledTask.schedule(
                "cfd", 500L, new CompetingLoginRetry(this));
    }

    // ---- the session steps a concrete manager handles; the connection listener calls reach them here

    /** The account options of this session. */
    public DemoAccount getAccount() {
        return loginOptions;
    }

    public LoginUi getLoginUi() {
        return getClientSession();
    }

    public jclient.login.LoginContext getLoginInfo() {
        return getClientSession().getLoginModel();
    }

    /** The server connection of this session (the active connection while the login runs). */
    protected ServerConnection getServerConnection() {
        return activeConnection;
    }

    /** Called once the server accepted the login; returns the session's user interface. */
    public LoginUi completeLogin() {
        return getClientSession();
    }

    public void onReady() {
    }

    public void onConnectionFailed(String reason) {
        Logger.warn("Connection failed: " + reason);
    }

    public void onFailure(String reason) {
        onConnectionFailed(reason);
    }

    public void reportError(String message) {
        Logger.warn(message);
    }

    public void showStatus(String message) {
        Logger.info(message);
    }

    public void onDownloadError(boolean sessionIsLockedOut) {
        onConnectionFailed("download error");
    }

    public void onStopped() {
    }

    public void onAuthStateChanged(jauthentication.AuthState state) {
    }

    public void onAuthStateScheduled(jauthentication.AuthState state, String message, Date tgtTime) {
    }

    public void setEnabled(boolean enable) {
        getClientSession().setEnabled(enable);
    }

}
