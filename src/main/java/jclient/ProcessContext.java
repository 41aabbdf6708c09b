package jclient;

/**
 * <h3>Description:</h3>
 * The context a {@link ProcessCallback} gets with a security-definition response.
 */
public interface ProcessContext extends SecDefCallback {
}
