package jfix;

/** Sends symbol lookups over a connection. */
public class SymbolRequests {
    /** Sends the message text as a security definition request with the given id. */
    public static boolean send(jconnection.Connection connection, String requestId, String message) {
        RawSecDefRequest request = new RawSecDefRequest(message);
        request.set(320, requestId);
        return connection.send(request);
    }

    /** Sends the request under the given id. */
    public static boolean send(jconnection.Connection connection, String requestId, SecDefRequest request) {
        request.set(320, requestId);
        return connection.send(request);
    }
}
