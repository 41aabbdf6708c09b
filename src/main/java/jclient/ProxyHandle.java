package jclient;

/**
 * <h3>Description:</h3>
 * What a combo order factory hands back for a proxy it made: the caller keeps it while the proxy's
 * security definitions are pending.
 */
public interface ProxyHandle {
}
