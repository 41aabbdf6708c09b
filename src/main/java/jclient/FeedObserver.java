package jclient;

/**
 * <h3>Description:</h3>
 * An observer added to a contract's quote feed while it is attached.
 */
public interface FeedObserver {
}
