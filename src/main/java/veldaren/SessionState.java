package veldaren;

/**
 * Whether the client is connected to the server.
 */
public final class SessionState {
    private static volatile boolean connected;

    private SessionState() {
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void setConnected(boolean value) {
        connected = value;
    }
}
