package jclient;

/**
 * <h3>Description:</h3>
 * The context a {@link ResponseProcessor} gets with a security-definition response.
 */
public interface RequestContext extends SecDefCallback {
}
