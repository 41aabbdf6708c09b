package jclient;

/**
 * <h3>Description:</h3>
 * Told when the records of an observer registry were updated.
 */
public interface UpdateListener {
    void updated(ObserverRegistry caller);
}
