package jclient;

/**
 * <h3>Description:</h3>
 * A holder that wants a subscription kept alive (a depth window, a page): while any holder has
 * given its permission, the subscription stays subscribed.
 */
public interface Permission {
}
