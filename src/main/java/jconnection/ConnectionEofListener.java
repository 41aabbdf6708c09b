package jconnection;

import jutils.ScheduledTask;
import jutils.TaskCallback;

/**
 * Scheduled callback that reports a closed input stream as a connection error with code 1 and the
 * text "recv: EOF".
 */
class ConnectionEofListener implements TaskCallback {
    /**
     * The connection for this listener.
     */
    final ServerConnection connection;

    /**
     * Constructor.
     * @param _connection the connection for this listener.
     */
    ConnectionEofListener(ServerConnection _connection) {
        connection = _connection;
    }

    /**
     * Report an end-of-file error on the connection.
     * @param _task handler task associated to this call.
     */
    public void accept(ScheduledTask _task) {
        connection.handleError(new ConnectionError(
                connection.getAddress(), 1,
                "recv: EOF"));
    }
}
