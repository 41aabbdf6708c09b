package jclient;

/**
 * <h3>Description:</h3>
 * The requester's context of a security-definition request, handed back with the response to
 * the {@link SecDefProcessor} that handles it.
 */
public interface SecDefCallback {
}
