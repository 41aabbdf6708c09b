package calrelor;

import jclient.login.DemoAccount;

import jconnection.ConnectionConfig;
import jconnection.ServerAddress;

/**
 * Representation of Gateway's current operating parameters
 */
public class SessionState {
    /**
     * Created once and only mutated by send, so callers holding this object see later host and
     * port changes.
     */
    private final ConnectionConfig connection = new ConnectionConfig();
    private boolean active;
    private int count;
    private DemoAccount loginConfig;

    /** The login this side uses; an unset one switches the side off. */
    public DemoAccount getCredentials() {
        return loginConfig == null ? EMPTY : loginConfig;
    }

    private static final DemoAccount EMPTY = new DemoAccount("", "");

    public ServerAddress getServerAddress() {
        return connection;
    }

    public void setServerAddress(final String host, final int port) {
        send(host, port);
    }

    /** The port local clients connect to (startup keeps it as the count); 0 runs no listener. */
    public int getLocalServerPort() {
        return count;
    }

    /** Startup keeps the WriteDebug setting as the active flag. */
    public boolean isDebug() {
        return active;
    }

    public boolean isActive() {
        return active;
    }

    public ConnectionConfig getConnection() {
        return connection;
    }

    public int getCount() {
        return count;
    }

    public DemoAccount getLoginConfig() {
        return loginConfig;
    }

    public void setLoginConfig(final DemoAccount config) {
        loginConfig = config;
    }

    public void setCount(final int count) {
        this.count = count;
    }

    public void setActive(final boolean active) {
        this.active = active;
    }

    /**
     * Only updates the stored address. Nothing is transmitted here.
     */
    public void send(final String host, final int port) {
        connection.setHost(host);
        connection.setPort(port);
    }

}
