package calrelor;

/** The remote connection closed before the gateway's login completed. */
public class ConnectionClosedException extends Exception {
    public ConnectionClosedException() {
        super();
    }

    public ConnectionClosedException(final String message) {
        super(message);
    }
}
