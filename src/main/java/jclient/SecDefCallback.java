package jclient;

/**
 * <h3>Description:</h3>
 * The requester's side of a security-definition request: handed back, with the response, to
 * the {@link SecDefProcessor} that handles it, and told when the request went out or was refused.
 */
public interface SecDefCallback {
    /** The request was sent to the server. */
    void onSecDefSent();

    /** The server refused the request. */
    void onSecDefRejected();
}
