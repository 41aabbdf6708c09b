package ixnorel;

/**
 * An API request that could not be sent on.
 */
public class RequestException extends Exception {
    private static final long serialVersionUID = 1L;

    public RequestException(String message) {
        super(message);
    }

    public RequestException(SubscribeTask error) {
        super(error.getText());
    }
}
