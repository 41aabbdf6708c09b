package calrelor;

/** The gateway's remote login failed for a reason the server gave in text. */
public class LoginFailure extends Exception {
    public LoginFailure() {
        super();
    }

    public LoginFailure(final String message) {
        super(message);
    }
}
