package ixnorel;

/**
 * An API request that could not be sent on.
 */
public class RequestException extends Exception {
    private static final long serialVersionUID = 1L;

    private final SubscribeTask error;

    public RequestException(String message) {
        super(message);
        error = SubscribeTask.PROCESSING_ERROR.withText(message);
    }

    public RequestException(SubscribeTask error) {
        super(error.getText());
        this.error = error;
    }

    /** The API's error (code and text) the client is sent for its request. */
    public SubscribeTask getError() {
        return error;
    }
}
