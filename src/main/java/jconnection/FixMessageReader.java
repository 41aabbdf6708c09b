/*
 * Adapts the MessageProcessor callbacks to the owning Connection. Auth and out-of-band bytes
 * become strings in the platform charset, while FIX messages pass on only their type. An unknown
 * message becomes a cause 1 ConnectionError, which the client retries like a socket error.
 */
package jconnection;

/** Cuts the bytes of a connection's read buffer into messages and hands them to the connection. */
class FixMessageReader extends MessageProcessor {
    private final Connection connection;

    FixMessageReader(Connection connection, ReadBuffer socketData) {
        super(connection.getName() + "Reader", socketData);
        this.connection = connection;
    }

    @Override
    public void onAuthMessage(byte[] fixData, int offset, int len) {
        connection.onAuthMessage(new String(fixData, offset, len));
    }

    @Override
    public void onFixMessage(String type, byte[] fixData, int offset) {
        connection.onFixMessage(type);
    }

    @Override
    public void onOutOfBandMessage(byte[] msgBytes, int offset, int len) {
        connection.onOutOfBandMessage(new String(msgBytes, offset, len));
    }

    @Override
    public void onUnknownMessage(ReadBuffer msgBuffer, String msg) {
        connection.handleError(new ConnectionError(connection.getAddress(), 1, msg));
    }
}
