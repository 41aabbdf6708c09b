package jconnection;

/** Host, port, SSL and local port of a connection the user configures. */
public class ConnectionConfig extends ServerAddress {
    public ConnectionConfig() {
    }

    public ConnectionConfig(String host, int port) {
        super(host, port);
    }
}
