package jconnection;

/** Holds the server connection of a gateway session and stops it. */
public class ServerSession {
    private static ServerSession instance;
    private final ServerConnection connection;
    private boolean restricted;

    public ServerSession(ServerConnection connection) {
        this.connection = connection;
        instance = this;
    }

    /** The latest session; an empty one when none was made. */
    public static ServerSession getInstance() {
        if (instance == null) {
            instance = new ServerSession(null);
        }
        return instance;
    }

    public ServerConnection getConnection() {
        return connection;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public void setRestricted(boolean restricted) {
        this.restricted = restricted;
    }

    /** Closes the connection for good with the given cause. */
    public void stop(int cause) {
        if (connection != null) {
            connection.close(cause);
            connection.close(true);
        }
    }
}
