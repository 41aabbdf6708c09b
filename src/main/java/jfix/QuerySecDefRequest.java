package jfix;

/** Security definition request by a query text. */
public class QuerySecDefRequest extends FixMessage {
    private final String requestId;

    public QuerySecDefRequest(String query) {
        super('c');
        requestId = RequestIds.next("Query");
        set(320, requestId);
        set(55, query);
    }

    public String getRequestId() {
        return requestId;
    }
}
