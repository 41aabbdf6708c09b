package calrelor;

/** A circuit exceeded the gateway's message or character pacing limit too often. */
public class BandwidthException extends Exception {
    public BandwidthException() {
        super();
    }

    public BandwidthException(final String message) {
        super(message);
    }
}
