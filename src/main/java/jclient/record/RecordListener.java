package jclient.record;

/**
 * <h3>Description:</h3>
 * Marker of the objects that listen to a record of the question pages.
 */
public interface RecordListener {
}
