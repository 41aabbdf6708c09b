package ixnorel;

/**
 * An API request with invalid fields.
 */
public class ValidationException extends Exception {
    private static final long serialVersionUID = 1L;

    public ValidationException(String message) {
        super(message);
    }

    public ValidationException(SubscribeTask error) {
        super(error.getText());
    }
}
