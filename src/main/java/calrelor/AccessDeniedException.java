package calrelor;

/** The remote server refused the gateway's login (locked out, or the session is held elsewhere). */
public class AccessDeniedException extends Exception {
    public AccessDeniedException() {
        super();
    }

    public AccessDeniedException(final String message) {
        super(message);
    }
}
