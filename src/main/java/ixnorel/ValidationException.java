package ixnorel;

/**
 * An API request with invalid fields.
 */
public class ValidationException extends Exception {
    private static final long serialVersionUID = 1L;

    private final ApiError error;

    public ValidationException(String message) {
        super(message);
        error = ApiError.VALIDATION_ERROR.withText(message);
    }

    public ValidationException(ApiError error) {
        super(error.getText());
        this.error = error;
    }

    /** The API's error (code and text) the client is sent for its request. */
    public ApiError getError() {
        return error;
    }
}
