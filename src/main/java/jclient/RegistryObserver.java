package jclient;

/**
 * <h3>Description:</h3>
 * A {@link RecordObserver} written with the {@code update} callback: the record's notification
 * reaches it through {@link #onRecordUpdate}.
 */
public interface RegistryObserver extends RecordObserver {
    void update(ObserverRegistry record);

    default void onRecordUpdate(ObserverRegistry record) {
        update(record);
    }
}
