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

    /** A request by the symbol and exchange of a query. */
    public QuerySecDefRequest(SecDefRequest query) {
        this(query.getSymbol());
        if (query.getExchange() != null && query.getExchange().length() > 0) {
            set(207, query.getExchange());
        }
    }

    public String getRequestId() {
        return requestId;
    }
}
