package jconnection;

import jutils.ScheduledTask;
import jutils.TaskCallback;

/**
 * Retries the login on the connection.
 */
class ReconnectListener implements TaskCallback {
    /**
     * The connection for this listener.
     */
    final ServerConnection connection;

    /**
     * Constructor.
     * @param _connection the connection for this listener.
     */
    ReconnectListener(ServerConnection _connection) {
        connection = _connection;
    }

    /**
     * Log in again with the connection's login options.
     * @param _task handler task associated to this call.
     */
    public void accept(ScheduledTask _task) {
        // Retries with the options held by the connection, so the retry repeats the last attempt's
        // login options.
        connection.login(ServerConnection.loginOf(connection));
    }
}
