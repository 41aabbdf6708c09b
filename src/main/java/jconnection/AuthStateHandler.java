package jconnection;

import java.util.Date;

import jauthentication.AuthListener;
import jauthentication.ExternalAuthHandler;
import jauthentication.SessionLock;

import jconnection.JTSAuthConnection.AuthClientState;

import jutils.Logger;
import jutils.WorkerThread;

import ji18n.LanguageBundles;

class AuthStateHandler implements AuthListener, ExternalAuthHandler {

    /**
     * The server associated with this handler.
     */
    final ServerConnection connection;

    /**
     * the state of authentication.
     */
    private AuthClientState authState;

    AuthStateHandler(ServerConnection _connection) {
        connection = _connection;
        // Starts as DONE, so isAuthenticating is false until a state setter runs.
        authState = AuthClientState.DONE;
    }

    /**
     * set to initialization state.
     */
    public boolean isAborted() {
        return connection.isLoginFailed();
    }

    public void setStateInit() {
        authState = AuthClientState.INIT;
    }

    /**
     * get the authentication state.
     *
     * @return the authentication state.
     */
    public boolean isAuthenticating() {
        if (isExternalAuth()) {
            // In external mode, authentication counts as in progress only in INIT and only if the
            // listener agrees. The AUTH state is ignored.
            return (authState != AuthClientState.INIT) ? false
                    : ((ExternalAuthHandler)ServerConnection.listenerOf(connection)).isAuthenticating();
        } else {
            // Internally, only the AUTH state counts as authenticating.
            return authState == AuthClientState.AUTH;
        }
    }

    /**
     * set to authentication state.
     */
    public void setStateAuth() {
        authState = AuthClientState.AUTH;
    }

    /**
     * Report an authentication failure message.
     *
     * @param _authResp the failure message.
     */
    public void onAuthenticationFailed(String _authResp) {
            connection.reportLoginFailure(_authResp);
        // Every terminal callback reports first and then sets DONE, so isAuthenticating is false
        // afterwards.
        authState = AuthClientState.DONE;
    }

    /**
     * {@inheritDoc}
     */
    public void onChallenge(String challenge, int _version) {
        // Exactly one receiver gets the challenge: the listener in external mode, otherwise the
        // connection.
        if (isExternalAuth()) {
            ((ExternalAuthHandler)ServerConnection.listenerOf(connection)).onChallenge(challenge, _version);
            return;
        }
        connection.onChallenge(challenge, _version);
    }

    /**
     * Mark authentication done and start the post-authentication task.
     */
    public void onAuthenticated() {
        authState = AuthClientState.DONE;
        // Post-authentication work runs on its own worker thread, so this callback returns without
        // waiting for it.
        new WorkerThread(new LockReleaseTask(this),
                             "PostAuthenticate").start();
    }

    /**
     * Bad credentials received.
     */
    public void onBadCredentials() {

        // Demo accounts get a fixed English message. Other accounts get the localized BadUsername
        // text.
        if (!ServerConnection.checkDemoLogin(connection)) {
            connection.reportLoginFailure(LanguageBundles
                    .getString("BadUsername"));
        } else {
            connection.reportLoginFailure("The demo system is not currently available. Please try again later.");
        }
        authState = AuthClientState.DONE;
    }

    /**
     * User entered an invalid password.
     */
    public void onInvalidPassword() {
        // A real account gets the same BadUsername text as for bad credentials, so the two cases
        // look alike to the user.
        if (!ServerConnection.checkDemoLogin(connection)) {
            connection.reportLoginFailure(LanguageBundles
                    .getString("BadUsername"));
        } else {
            connection.reportLoginFailure("The password entered is invalid.");
        }
        authState = AuthClientState.DONE;
    }

    /**
     * Lockout received from server.
     */
    public void onLockout() {
        connection.onLockout();
        authState = AuthClientState.DONE;
    }

    /**
     * Pass a detected lock competition to the connection's listener.
     *
     * @param _sourceLock the source lock for this lock competition.
     */
    public void onLockCompetition(SessionLock _sourceLock) {
        ServerConnection.listenerOf(connection)
            .onLockCompetition(_sourceLock);
    }

    /**
     * Competing connection exists. Pass it to the connection's listener.
     * @param _sourceLock the source lock
     * @param _ipAddress the address of the other session
     * @param _sessionTime the start time of the other session
     */
    public void onCompetingSession(SessionLock _sourceLock, String _ipAddress, Date _sessionTime) {
        ServerConnection.listenerOf(connection)
            .onCompetingSession(_sourceLock, _ipAddress, _sessionTime);
    }

    /**
     * Are we using token server for authentication?
     *
     * @return true if using external server.
     */
    public boolean isExternalAuth() {
        // A listener that is not an ExternalAuthHandler always means internal authentication.
        return (ServerConnection.listenerOf(connection) instanceof ExternalAuthHandler)
                   ? ((ExternalAuthHandler)ServerConnection.listenerOf(connection)).isExternalAuth()
                   : false;
    }

    /**
     *  Is the authentication token server ready?
     */
    public boolean isTokenReady() {
        if (isExternalAuth()) {
            return (((ExternalAuthHandler)ServerConnection.listenerOf(connection)).isTokenReady());
        } else {
            // Asking for a token outside external mode is logged as an error and answered with
            // false.
            Logger.error("Incorrect authentication mode, no token");
            return false;
        }
    }

    /**
     * Verify authentication request of the external server.
     *
     * @param _authResp the authentication request message
     */
    public void verifyAuthRequest(String _authResp) {
        if (isExternalAuth()) {
             ((ExternalAuthHandler)ServerConnection.listenerOf(connection))
                    .verifyAuthRequest(_authResp);
            return;
        }
        Logger.error("Incorrect authentication mode");
    }

    /**
     * Verify authentication response of the external server.
     *
     * @param _decodeData the actual exchanged data
     */
    public void verifyAuthResponse(byte[] _decodeData) {
        if (isExternalAuth()) {
            ((ExternalAuthHandler)ServerConnection.listenerOf(connection)).verifyAuthResponse(_decodeData);
            return;
        }
        Logger.error("Incorrect authentication mode:" + _decodeData);
    }

    /**
     * record LastLogin info.
     *
     * @param _lastLogin lastLoginTime + lastLoginIp
     */
    public void setLastLogin(String _lastLogin) {
        // Ignored when the listener is not an ExternalAuthHandler. Unlike the verify methods, this
        // does not check isExternalAuth.
        Object client = ServerConnection.listenerOf(connection);
        if (client instanceof ExternalAuthHandler) {
            ((ExternalAuthHandler)client).setLastLogin(_lastLogin);
        }
    }
}
