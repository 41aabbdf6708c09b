package jconnection.service;

/** Receives the outcome of a routing lookup. */
public interface RoutingCallback {
    void onResolved(ServiceRoute route);

    void onError(String message);

    void onUnavailable(String message);
}
