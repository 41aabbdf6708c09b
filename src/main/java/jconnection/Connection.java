package jconnection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;

import jauthentication.AuthRequest;
import jauthentication.Authenticator;
import jfix.FixMessage;
import jutils.Logger;

/**
 * A socket to a server speaking the client's wire format. connect() opens the socket and starts
 * two threads: SocketListener copies socket bytes into the read buffer, and a FixMessageReader
 * cuts them into messages and hands them back here (auth messages to the authenticator, FIX
 * messages to the logon or session handler). Errors end the socket and go to onError.
 */
public abstract class Connection {
    private static final int BUFFER_SIZE = 64 * 1024;
    private static int nextConnectionId = 1;

    private final ServerAddress address;
    private Socket socket;
    private InputStream input;
    private OutputStream output;
    private ReadBuffer readBuffer;
    private SocketListener socketListener;
    private FixMessageReader reader;
    private HeartbeatSender pinger;
    private volatile boolean connected;
    private boolean reconnectEnabled = true;
    private boolean loggedOn;
    private boolean released;
    private boolean waiting;
    private int status;
    private boolean loginFailed;
    private int connectionId;
    private String protocol = "";
    private String lastError;
    private Authenticator authenticator;
    private AuthRequest authHandler;
    private LogonMessageHandler logonMessageHandler;
    private SessionMessageHandler sessionMessageHandler;
    private final SessionConfig clientConfig = new SessionConfig(this);
    private final java.util.List<String[]> pending = new java.util.ArrayList<String[]>();

    protected Connection(ServerAddress address) {
        this.address = address == null ? new ServerAddress()
                : new ServerAddress(address.getType(), address.getHost(), address.getPort(), address.getFlags());
        if (address != null) {
            this.address.setSsl(address.isSsl());
        }
    }

    /**
     * A connection over a socket that is already open (accepted by a listening side). No message
     * reader is started: the bytes stay in the read buffer for a relay to take.
     */
    protected Connection(Socket socket) throws IOException {
        this(new ServerAddress(socket));
        attach(socket, false);
    }

    // ---- address

    public ServerAddress getAddress() {
        return address;
    }

    public ServerAddress getId() {
        return address;
    }

    public String getName() {
        return protocol + "@" + address.getHost() + ":" + address.getPort();
    }

    public void setServerHost(String host) {
        address.setHost(host);
    }

    public void setServerPort(int port) {
        address.setPort(port);
    }

    public void setServerSsl(boolean ssl) {
        address.setSsl(ssl);
    }

    /** Takes host, port and SSL from the configured server address. */
    public void setServerConfig(ServerAddress config) {
        if (config == null) {
            return;
        }
        address.setType(config.getType());
        address.setHost(config.getHost());
        address.setPort(config.getPort());
        address.setSsl(config.isSsl());
    }

    public String getLocalAddress() {
        Socket s = socket;
        return s == null || s.getLocalAddress() == null ? "" : s.getLocalAddress().getHostAddress();
    }

    public String getConnectionType() {
        return address.isSsl() ? "SSL" : "TCP";
    }

    public SessionConfig getClientConfig() {
        return clientConfig;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getProtocol() {
        return protocol;
    }

    protected int getTimeout() {
        return 5000;
    }

    public long getElapsed() {
        return 0;
    }

    public int getConnectionId() {
        return connectionId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isLoginFailed() {
        return loginFailed;
    }

    public boolean isReleased() {
        return released;
    }

    public void setReleased(boolean released) {
        this.released = released;
    }

    public void setWaiting(boolean waiting) {
        this.waiting = waiting;
    }

    public boolean isWaiting() {
        return waiting;
    }

    public String getLastError() {
        return lastError;
    }

    public void setLastError(String lastError) {
        this.lastError = lastError;
    }

    // ---- socket

    public synchronized boolean isConnected() {
        return connected;
    }

    /** Opens the socket to the address and starts reading. */
    public void connect() throws IOException {
        Socket s;
        if (address.isSsl()) {
            s = SSLSocketFactory.getDefault().createSocket();
        } else {
            s = new Socket();
        }
        Logger.info("Connecting to " + address.getHost() + ":" + address.getPort());
        s.connect(new InetSocketAddress(address.getHost(), address.getPort()), getTimeout());
        attach(s, true);
        onConnected();
    }

    private void attach(Socket s, boolean messages) throws IOException {
        synchronized (this) {
            socket = s;
            s.setTcpNoDelay(true);
            input = s.getInputStream();
            output = s.getOutputStream();
            readBuffer = new ReadBuffer("Socket", BUFFER_SIZE);
            connected = true;
            loggedOn = false;
            released = false;
            loginFailed = false;
            sessionMessageHandler = null;
            synchronized (pending) {
                pending.clear();
            }
            synchronized (Connection.class) {
                connectionId = nextConnectionId++;
            }
        }
        socketListener = new SocketListener(protocol.length() == 0 ? "Connection" : protocol, this);
        socketListener.start();
        if (messages) {
            reader = new FixMessageReader(this, readBuffer);
            reader.start();
        }
    }

    public InputStream getInputStream() {
        return input;
    }

    public synchronized Socket getSocket() {
        return socket;
    }

    /** Stops cutting the read buffer into messages, so another reader (a relay) takes the bytes. */
    public void stopReader() {
        if (reader != null) {
            reader.interrupt();
        }
    }

    public ReadBuffer getReadBuffer() {
        return readBuffer;
    }

    public int getBufferSize() {
        return isConnected() ? BUFFER_SIZE : 0;
    }

    /** Called once the socket is open. */
    public void onConnected() {
    }

    public void onDataReceived() {
    }

    /** The peer closed the socket. */
    public void onPeerClosed() {
        onSocketClosed();
    }

    public void onSocketClosed() {
        handleError(new ConnectionError(address, 1, "recv: EOF"));
    }

    public void reportError(ConnectionError error) {
        handleError(error);
    }

    public void handleError(ConnectionError error) {
        disconnectWithError(error);
    }

    public void disconnect(int cause) {
        disconnectWithError(new ConnectionError(address, cause, "disconnect"));
    }

    /** Ends the socket and reports the error, once per socket. */
    public void disconnectWithError(ConnectionError error) {
        if (!closeSocket()) {
            return;
        }
        onError(error);
    }

    public void onError(ConnectionError error) {
        Logger.warn("Connection error: " + error);
        lastError = error.getMessage();
        notifyDisconnected(error);
        onDisconnected(error);
    }

    public void onDisconnected(ConnectionError error) {
    }

    public void notifyDisconnected(ConnectionError error) {
    }

    /** Closes the socket without reporting an error; stop also turns reconnecting off. */
    public void close(boolean stop) {
        if (stop) {
            reconnectEnabled = false;
        }
        closeSocket();
    }

    /** Closes the socket quietly for the given cause; reconnecting stays as it is. */
    public void close(int cause) {
        Logger.info("Closing connection, cause " + cause);
        closeSocket();
    }

    private boolean closeSocket() {
        Socket s;
        synchronized (this) {
            if (!connected) {
                return false;
            }
            connected = false;
            loggedOn = false;
            s = socket;
            socket = null;
        }
        if (pinger != null) {
            pinger.interrupt();
            pinger = null;
        }
        if (reader != null) {
            reader.interrupt();
        }
        if (readBuffer != null) {
            readBuffer.close();
        }
        try {
            if (s != null) {
                s.close();
            }
        } catch (IOException e) {
            Logger.warn("Error closing socket - " + e);
        }
        return true;
    }

    public void shutdown() {
    }

    // ---- reconnect

    public boolean isReconnectEnabled() {
        return reconnectEnabled;
    }

    public void setReconnectEnabled(boolean enabled) {
        reconnectEnabled = enabled;
    }

    /** Goes back to the last server the user chose before retrying. */
    public void prepareReconnect() {
        if (this instanceof ServerConnection) {
            ((ServerConnection) this).restoreLastServer();
        }
    }

    public long getReconnectDelay() {
        return 3000L;
    }

    public int getReconnectInterval() {
        return 3000;
    }

    public void onConnectFailed() {
        Logger.warn("Connect failed: " + lastError);
        if (this instanceof ServerConnection) {
            ((ServerConnection) this).getListener().showStatus("Connection failed: " + lastError);
        }
    }

    /** The user cancelled while connecting. */
    public void cancelLogin(String reason) {
        Logger.info("Login cancelled: " + reason);
        close(true);
        if (this instanceof ServerConnection) {
            ((ServerConnection) this).giveUp(reason);
        }
    }

    // ---- authentication

    public void setAuthenticator(Authenticator authenticator) {
        this.authenticator = authenticator;
    }

    public Authenticator getAuthenticator() {
        return authenticator;
    }

    public void setAuthHandler(AuthRequest handler) {
        this.authHandler = handler;
    }

    public AuthRequest getAuthHandler() {
        return authHandler;
    }

    /** The server sent an authentication challenge. */
    public void onChallenge(String challenge, int version) {
        if (authenticator != null) {
            authenticator.respond(challenge, version);
        }
    }

    /** The server refused the login. */
    public void reportLoginFailure(String text) {
        loginFailed = true;
        Logger.warn("Login failed: " + text);
        if (this instanceof ServerConnection) {
            ((ServerConnection) this).giveUp(text);
        } else {
            disconnectWithError(new ConnectionError(address, 7, text));
        }
    }

    // ---- messages

    public void setLogonMessageHandler(LogonMessageHandler handler) {
        this.logonMessageHandler = handler;
    }

    public LogonMessageHandler getLogonMessageHandler() {
        return logonMessageHandler;
    }

    /** Installs the session's handler and hands it the session messages that came during logon. */
    public void setSessionMessageHandler(SessionMessageHandler handler) {
        java.util.List<String[]> waiting;
        synchronized (pending) {
            this.sessionMessageHandler = handler;
            waiting = new java.util.ArrayList<String[]>(pending);
            pending.clear();
        }
        for (String[] body : waiting) {
            handler.handle(FixMessage.parse(body[0]), body[0]);
        }
    }

    public SessionMessageHandler getSessionMessageHandler() {
        return sessionMessageHandler;
    }

    public void onLoggedOn() {
        loggedOn = true;
    }

    public boolean isLoggedOn() {
        return loggedOn;
    }

    /** Sending is allowed from the start; this marks the session as open for all traffic. */
    public void startSender() {
        loggedOn = true;
    }

    /** Sends a heartbeat every interval so a dead peer is noticed. */
    public void startPing(int interval, String name) {
        if (pinger != null) {
            pinger.interrupt();
        }
        pinger = new HeartbeatSender(this, interval, name);
        pinger.start();
    }

    public boolean send(FixMessage message) {
        boolean ok;
        // A message too long for one frame (a large market data request) goes out in parts.
        do {
            ok = sendBytes(message.toBytes());
        } while (ok && !message.isComplete());
        return ok;
    }

    public boolean sendRaw(String body) {
        return sendBytes(FixMessage.wrap(body).getBytes());
    }

    public boolean sendBytes(byte[] bytes) {
        OutputStream out;
        synchronized (this) {
            if (!connected) {
                return false;
            }
            out = output;
        }
        try {
            synchronized (out) {
                out.write(bytes);
                out.flush();
            }
            return true;
        } catch (IOException e) {
            handleError(new ConnectionError(address, 1, "send: " + e, e));
            return false;
        }
    }

    /** An authentication message arrived (header "8=1"). */
    public void onAuthMessage(String body) {
        if (authenticator != null) {
            authenticator.onMessage(body);
        } else if (authHandler != null) {
            authHandler.onMessage(body);
        } else {
            Logger.warn("Auth message without authenticator: " + body);
        }
    }

    /** A FIX message arrived: the session handler takes it once logged in, else the logon handler. */
    public void onFixMessage(String body) {
        FixMessage message = FixMessage.parse(body);
        if (message.getType() == '0') {
            return;
        }
        SessionMessageHandler session;
        synchronized (pending) {
            session = sessionMessageHandler;
            if (session == null) {
                LogonMessageHandler logon = logonMessageHandler;
                if (logon != null && logon.handle(message, body)) {
                    return;
                }
                // kept for the session, which is installed once the logon completes
                pending.add(new String[] { body });
                return;
            }
        }
        session.handle(message, body);
    }

    public void onOutOfBandMessage(String body) {
        Logger.info("Out-of-band message: " + body);
    }
}
