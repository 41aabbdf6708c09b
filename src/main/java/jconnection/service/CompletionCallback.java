package jconnection.service;

/** Told when a request has completed. */
public interface CompletionCallback {
    default void onComplete(boolean success) {
        onComplete();
    }

    default void onComplete() {
    }
}
