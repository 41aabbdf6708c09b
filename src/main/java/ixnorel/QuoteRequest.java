package ixnorel;

import jclient.OrderContext;

/**
 * Resolution of the contract of an API request: once the contract is known the request subscribes
 * for it; an unknown contract is reported to the client.
 */
public class QuoteRequest {
    private final ClientSession session;
    private final RequestDescription description;
    private final ClientRequest request;

    public QuoteRequest(ClientSession session, RequestDescription description, ClientRequest request) {
        this.session = session;
        this.description = description;
        this.request = request;
    }

    public RequestDescription getDescription() {
        return description;
    }

    /** The contract was found. */
    public void onContract(OrderContext contract) {
        if (request.isCancelled()) {
            return;
        }
        request.setOwner(contract);
        request.subscribe(contract);
    }

    /** No contract matches the request. */
    public void onError(String message) {
        session.removeRequest(request.getTickerId());
        session.sendError(request.getTickerId(), ApiError.INVALID_SYMBOL.withText(message));
    }
}
