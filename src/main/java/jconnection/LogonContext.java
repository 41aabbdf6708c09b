package jconnection;

/**
 * The context of one logon on a server connection: the connection, the processor that finishes
 * the login, and whether the logon has completed.
 */
public class LogonContext {
    private final ServerConnection connection;
    private Object loginProcessor;
    private volatile boolean finished;

    public LogonContext(ServerConnection connection) {
        this.connection = connection;
    }

    public ServerConnection getConnection() {
        return connection;
    }

    public Object getLoginProcessor() {
        return loginProcessor;
    }

    public void setLoginProcessor(Object loginProcessor) {
        this.loginProcessor = loginProcessor;
    }

    public int getSessionId() {
        return connection.getSessionId();
    }

    public boolean isConnected() {
        return connection.isConnected();
    }

    /** Sends the logon request; false when the connection could not send it. */
    public boolean sendLogon(jfix.LogonMessage logon) {
        finished = false;
        DemoAccountName.apply(logon, connection);
        return connection.send(logon);
    }

    public boolean send(jfix.FixMessage message) {
        return connection.send(message);
    }

    public void finish() {
        finished = true;
    }

    public boolean isFinished() {
        return finished;
    }

    /** Adds the user name of the connection's login to the logon request. */
    private static class DemoAccountName {
        static void apply(jfix.LogonMessage logon, ServerConnection connection) {
            if (connection.getLogin() != null) {
                logon.set(jfix.LogonMessage.TAG_USER, connection.getLogin().getUsername());
            }
        }
    }
}
