/*
 * Callbacks for service events; each method has an empty default, so an implementer overrides only
 * those it needs.
 */
package jconnection.service;

import jconnection.Packet;
import jmdclient.AllServiceStatus;

/** Told about services and their status; implement the calls of interest. */
public interface ServiceListener {
    default void onReady() {
    }

    default void onServiceAvailable(Service service, boolean available) {
    }

    default void onServiceDisconnected(Service service) {
    }

    default void onServiceMessage(Service service, Packet packet) {
    }

    default void onServiceRemoved(Service service) {
    }

    /**
     * Passes the type, a start flag, the status packet and the all-service status together.
     */
    default void onServiceStatusChanged(Service service, ServiceType type, boolean start, Packet message, AllServiceStatus status) {
    }
}
