package jconnection.service;

/** Told when the availability of services changes. */
public interface ServiceStateListener {
    void onStateChanged();
}
