package calrelor;

/** A circuit between the local client and the remote server was closed on purpose. */
public class CircuitClosedException extends Exception {
    public CircuitClosedException() {
        super();
    }

    public CircuitClosedException(final String message) {
        super(message);
    }
}
