package jclient;

/**
 * An observer of a record told through {@link #onUpdate} each time the record's data changed.
 */
public interface UpdateObserver extends RecordObserver {
    void onUpdate(ObserverRegistry registry);

    default void onRecordUpdate(ObserverRegistry record) {
        onUpdate(record);
    }
}
