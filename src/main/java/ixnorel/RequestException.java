package ixnorel;

/**
 * An API request that could not be sent on.
 */
public class RequestException extends Exception {
    private static final long serialVersionUID = 1L;

    private final ApiError error;

    public RequestException(String message) {
        super(message);
        error = ApiError.PROCESSING_ERROR.withText(message);
    }

    public RequestException(ApiError error) {
        super(error.getText());
        this.error = error;
    }

    /** The API's error (code and text) the client is sent for its request. */
    public ApiError getError() {
        return error;
    }
}
