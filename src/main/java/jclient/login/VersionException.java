package jclient.login;

/**
 * A library on the class path has another version than the client needs.
 */
public class VersionException extends Exception {
    private static final long serialVersionUID = 1L;

    public VersionException(String message) {
        super(message);
    }
}
