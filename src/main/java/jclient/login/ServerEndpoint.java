package jclient.login;

/**
 * A server host and port given for the login, and the check that such a pair can be used.
 */
public class ServerEndpoint {
    private final String host;
    private final int port;

    public ServerEndpoint(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    /** A non-blank host without spaces and a port in 1..65535. */
    public static boolean isValid(String host, int port) {
        return host != null && host.trim().length() > 0 && host.trim().indexOf(' ') < 0
            && port > 0 && port < 65536;
    }
}
