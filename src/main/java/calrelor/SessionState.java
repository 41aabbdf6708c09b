package calrelor;

import jclient.login.DemoAccount;

import jconnection.ServerAddress;

/**
 * Representation of Gateway's current operating parameters
 */
public class SessionState {
    /**
     * Created once and only mutated by send, so callers holding this object see later host and
     * port changes.
     */
    private final ServerAddress connection = new ServerAddress();
    private boolean active;
    private int count;
    private DemoAccount loginConfig;

    public boolean isActive() {
        return active;
    }

    public ServerAddress getConnection() {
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
