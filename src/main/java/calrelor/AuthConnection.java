package calrelor;

import jauthentication.AuthRequest;

import java.io.IOException;
import java.net.Socket;

import jclient.login.DemoAccount;

import jconnection.Connection;
import jconnection.ConnectionError;
import jconnection.ReadBuffer;
import jconnection.ServerAddress;

import ji18n.Language;

import jutils.Log;

public class AuthConnection extends Connection {
    private final ConnectionManager owner;
    private final DemoAccount loginConfig;
    private String label;
    private boolean active = true;
    private ThrottledConnection dispatcher;

    /**
     * Outbound connection. Because a config is present, onConnected sends credentials.
     */
    public AuthConnection(final ConnectionManager manager, final ServerAddress addr, final DemoAccount config) {
        super(addr);
        owner = manager;
        loginConfig = config;
    }

    /**
     * Connection from an accepted socket. loginConfig stays null, so onConnected sends no
     * credentials.
     */
    public AuthConnection(final ConnectionManager listener, final Socket sock) throws IOException {
        super(sock);
        owner = listener;
        loginConfig = null;
    }

    @Override
    public synchronized void onDisconnected(final ConnectionError ce) {
        super.onDisconnected(ce);
        // A disconnect with code 9 does not notify the owner. Every other code reports the circuit
        // as ended.
        if (ce.getCode() == 9) {
            return;
        }
        owner.onCircuitEnded(this, new Exception());
    }

    @Override
    public void onConnected() {
        setProtocol("IBG-CTCI");
        if (loginConfig != null) {
            // send credentials
            final AuthRequest auth = new AuthRequest(this, new AuthCallback(this), loginConfig);
            setAuthHandler(auth);
            Log.info("Sending auth request");
            // Demo accounts send credentials directly. All other accounts go through start(true,
            // true).
            if (!loginConfig.isDemoAccount()) {
                auth.start(true, true);
            } else {
                auth.sendCredentials();
            }
        }
    }

    private synchronized void onAuthenticated() {
        setWaiting(false);
        // If the link dropped during authentication, onLoginFailed is reported and onConnected
        // is not called.
        if (!this.isConnected()) {
            final LoginFailure fault = new LoginFailure(Language.getMessage("Login_failed"));
            owner.onLoginFailed(fault);
            return;
        }
        owner.onConnected(this);
        // From here the server's bytes are relayed to the client. This runs on the reader's own
        // thread, so the reader stops once this callback returns.
        stopReader();
    }

    /** The name this connection shows in the gateway's log. */
    public void setLabel(final String text) {
        label = text;
    }

    /** Attaches and starts the thread that relays this connection's bytes to the other side. */
    public void setDispatcher(final ThrottledConnection relay) {
        dispatcher = relay;
        relay.start();
    }

    public void setActive(final boolean flag) {
        active = flag;
    }

    public boolean isActive() {
        return active;
    }

    /** Stops relaying before the connection is closed. */
    public void notifyClosing() {
        if (dispatcher != null) {
            dispatcher.interrupt();
            dispatcher = null;
        }
    }

    /** The buffer the socket's bytes arrive in. */
    public ReadBuffer getReader() {
        return getReadBuffer();
    }

    @Override
    public String toString() {
        final Socket sock = getSocket();
        return (label == null ? "" : label + " ") + (sock == null ? getAddress().getHost() + ":" + getAddress().getPort() : sock.toString());
    }

    static ConnectionManager getOwner(AuthConnection connection) {
        return connection.owner;
    }

    /** Stops relaying and closes the connection, if there is one. */
    static void shutdown(AuthConnection connection) {
        if (connection != null) {
            connection.notifyClosing();
            connection.close(9);
        }
    }

    static void notifyAuthenticated(AuthConnection connection) {
        connection.onAuthenticated();
    }

}
