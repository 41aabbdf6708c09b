/*
 * Listens on a port and accepts a single client socket. It wraps that socket in an AuthConnection
 * for the ConnectionManager, posts ApplyConfigRunnable to the event thread and ends. Any failure,
 * including a user interrupt, goes to the event thread as an ErrorReportRunnable, and the
 * listening socket is closed on every exit.
 */
package calrelor;

import java.awt.EventQueue;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

public class SocketServerThread extends Thread {
    private AuthConnection connection;
    private ConnectionManager owner;
    private int port;
    /**
     * Volatile so that interrupt, called from another thread, sees the socket that run stored.
     */
    private volatile ServerSocket listening;

    @Override
    public void interrupt() {
        // The interrupt flag is set first, so when closing the socket makes a blocked accept throw
        // SocketException, run treats it as an interrupt and loops back to the check.
        super.interrupt();
        final ServerSocket s = listening;
        if (s != null) {
            try {
                s.close();
            } catch (final IOException ignore) {
            }
        }
    }

    public SocketServerThread(final ConnectionManager manager, final String name, final int portnum) {
        super(name);
        owner = manager;
        port = portnum;
    }

    @Override
    public void run() {
        ServerSocket server = null;
        try {
            EventQueue.invokeLater(new StopGatewayRunnable(this));
            server = new ServerSocket(port);
            listening = server;
            do {
                // Checked on each pass, so an interrupt ends the loop with the "interrupted by
                // user" error.
                if (isInterrupted()) {
                    throw new Exception("interrupted by user");
                }
                try {
                    final Socket sock = server.accept();
                    // only the first accepted connection is used
                    connection = new AuthConnection(owner, sock);
                    EventQueue.invokeLater(new ApplyConfigRunnable(this));
                    break;
                } catch (final InterruptedIOException timeout) {
                } catch (final SocketException closed) {
                    if (!isInterrupted()) {
                        throw closed;
                    }
                }
            } while (true);
        } catch (final Exception ex) {
            EventQueue.invokeLater(new ErrorReportRunnable(this, ex));
        } finally {
            if (server != null) {
                try {
                    server.close();
                } catch (final IOException ignore) {
                }
            }
        }
    }

    static ConnectionManager getOwner(SocketServerThread thread) {
        return thread.owner;
    }

    static AuthConnection getConnection(SocketServerThread thread) {
        return thread.connection;
    }

}
