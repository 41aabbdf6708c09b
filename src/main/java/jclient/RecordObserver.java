package jclient;

/**
 * <h3>Description:</h3>
 * Observer of a record ({@link ObserverRegistry}): told each time the record's data changed.
 */
public interface RecordObserver {
    void onRecordUpdate(ObserverRegistry record);
}
