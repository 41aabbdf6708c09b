package renretec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import jconnection.ReadBuffer;
import jconnection.ServerAddress;

import jfix.FixMessage;

import jutils.Log;

/**
 * A socket connection to a market-data server: connects (after a delay, retrying), writes
 * messages, and puts what it reads into a buffer a message processor reads from. State changes go
 * to the penny listener.
 */
public class ConnectionHandler {

    static final int ACTION_CONNECT = 1;

    /** State given to the listener when the connection is lost. */
    public static final int STATE_LOST = 1;

    private final ServerAddress address;
    protected final PennyEventListener listener;
    private final ReadBuffer queue;
    private Socket socket;
    private OutputStream out;
    private int retryMillis;
    private volatile boolean closing;
    private int state;

    public ConnectionHandler(ServerAddress address, PennyEventListener listener, String name) {
        this.address = address;
        this.listener = listener;
        this.queue = new ReadBuffer(name, 64 * 1024);
    }

    public ReadBuffer getQueue() {
        return queue;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** Connects after delay ms; a failed attempt is retried every retry ms. */
    public void scheduleConnect(int delay, int retry) {
        this.retryMillis = retry;
        closing = false;
        new DelayedCall(this, "Connect " + address.getHost(), delay, ACTION_CONNECT).start();
    }

    static void runDelayed(ConnectionHandler owner, int action) {
        if (action == ACTION_CONNECT) {
            owner.connectNow();
        }
    }

    private void connectNow() {
        if (closing) {
            return;
        }
        try {
            Socket s = new Socket();
            s.connect(new InetSocketAddress(address.getHost(), address.getPort()), 10000);
            synchronized (this) {
                if (closing) {
                    s.close();
                    return;
                }
                socket = s;
                out = s.getOutputStream();
            }
            onConnected();
            startReader(s.getInputStream());
        } catch (IOException e) {
            Log.log("can't connect to " + address.getHost() + ":" + address.getPort() + " " + e.getMessage());
            if (retryMillis > 0 && !closing) {
                scheduleConnect(retryMillis, retryMillis);
            }
        }
    }

    /** The socket is open: subclasses log on. */
    protected void onConnected() {
    }

    private void startReader(final InputStream in) {
        Thread reader = new Thread(new Runnable() {
            public void run() {
                byte[] buf = new byte[8192];
                try {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        synchronized (queue) {
                            queue.append(buf, n);
                        }
                    }
                } catch (IOException e) {
                    // the connection is gone
                }
                if (!closing) {
                    listener.onStateChanged(STATE_LOST, ConnectionHandler.this);
                }
            }
        }, "Reader " + address.getHost());
        reader.setDaemon(true);
        reader.start();
    }

    /** Writes one message; false when not connected. */
    public synchronized boolean send(FixMessage msg) {
        if (out == null) {
            return false;
        }
        try {
            out.write(msg.toBytes());
            out.flush();
            return true;
        } catch (IOException e) {
            Log.log("can't send to " + address.getHost() + ": " + e.getMessage());
            return false;
        }
    }

    /** Closes the socket (reason is logged). */
    public synchronized void disconnect(int reason) {
        closing = true;
        Log.log("disconnect " + address.getHost() + " reason " + reason);
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                // closing anyway
            }
        }
        socket = null;
        out = null;
    }

    public synchronized boolean isConnected() {
        return socket != null && socket.isConnected() && !socket.isClosed();
    }
}
