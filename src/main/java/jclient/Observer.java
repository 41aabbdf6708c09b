package jclient;

/**
 * <h3>Description:</h3>
 * A listener of a record ({@link ObserverRegistry}), added with a priority; told through
 * {@link #onUpdate} each time the record changed.
 */
public interface Observer extends RecordObserver {
    void onUpdate(ObserverRegistry registry);

    default void onRecordUpdate(ObserverRegistry registry) {
        onUpdate(registry);
    }
}
