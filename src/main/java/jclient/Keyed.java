package jclient;

/**
 * <h3>Description:</h3>
 * An object used as a key (orders, listeners) in the client's keyed maps; it has no members of
 * its own.
 */
public interface Keyed {
}
