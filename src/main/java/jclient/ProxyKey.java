package jclient;

/**
 * The key of the contract a proxy asks the security definitions for.
 */
public interface ProxyKey {
}
