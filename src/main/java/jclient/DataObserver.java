package jclient;

/**
 * An observer of a data record (such as an account's margin bucket) told through
 * {@link #onDataChanged} when the record's values change.
 */
public interface DataObserver extends RecordObserver {
    void onDataChanged(ObserverRegistry source);

    default void onRecordUpdate(ObserverRegistry record) {
        onDataChanged(record);
    }
}
