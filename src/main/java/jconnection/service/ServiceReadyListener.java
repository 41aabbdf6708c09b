package jconnection.service;

/** Told once the services are ready. */
public interface ServiceReadyListener {
    default void onReady() {
    }

    default void onServiceReady() {
        onReady();
    }
}
