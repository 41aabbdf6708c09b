/*
 * Wraps a ServerConnection that may be null: with none, isConnected and send return false;
 * otherwise both delegate to the connection.
 */
package jconnection;

import jfix.FixMessage;

/** Gives a client the sending side of a server connection. */
public class ConnectionWrapper {
    private final ServerConnection connection;

    public ConnectionWrapper(ServerConnection connection) {
        this.connection = connection;
    }

    public ServerConnection getConnection() {
        return connection;
    }

    public boolean isConnected() {
        return connection != null && connection.isConnected();
    }

    public boolean send(FixMessage message) {
        return connection != null && connection.send(message);
    }
}
