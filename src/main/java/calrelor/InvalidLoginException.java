package calrelor;

/** The remote server did not accept the gateway's user name or password. */
public class InvalidLoginException extends Exception {
    public InvalidLoginException() {
        super();
    }

    public InvalidLoginException(final String message) {
        super(message);
    }
}
