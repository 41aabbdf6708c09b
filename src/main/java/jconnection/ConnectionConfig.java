package jconnection;

/** Host, port, SSL and local port of a connection the user configures. */
public class ConnectionConfig extends ServerAddress {
    public ConnectionConfig() {
    }

    public ConnectionConfig(String host, int port) {
        super(host, port);
    }

    /** The server of jts.ini's [Communication] Peer ("host:port"); null when there is none. */
    public static ConnectionConfig fromIni() {
        String peer = belvalio.IniFile.readString(belvalio.IniFile.COMMUNICATION, belvalio.IniFile.PEER, null);
        if (peer == null || peer.trim().length() == 0) {
            return null;
        }
        peer = peer.trim();
        int colon = peer.lastIndexOf(':');
        return colon > 0 ? new ConnectionConfig(peer.substring(0, colon), belvalio.IniFile.toInt(peer.substring(colon + 1), ServerConnection.PLAIN_PORT))
            : new ConnectionConfig(peer, ServerConnection.PLAIN_PORT);
    }

    /** Makes this the address the session's services connect to by default. */
    public void apply(jclient.TradingClient client) {
        ConnectionHub hub = client.getConnectionHub();
        if (hub != null) {
            hub.setDefaultAddress(this);
        }
    }
}
