package jconnection.service;

/** Receives the answer to a routing request. */
public interface ServiceRequestListener {
    void onServiceResult(ServiceEntry entry);

    void onHistoricalDataRequested(String requestId);

    void onCompatibilityRoutingFailed(String requestId);
}
