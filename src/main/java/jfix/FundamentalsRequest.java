package jfix;

/** Asks the server for the fundamentals report of a ticker. */
public class FundamentalsRequest extends FixMessage {
    private final String requestId = RequestIds.next("Fund");

    public FundamentalsRequest(String ticker, boolean useSuffix) {
        super('U');
        set(6040, 64);
        set(320, requestId);
        set(55, ticker);
        set(6520, useSuffix ? "Y" : "N");
    }

    public String getRequestId() {
        return requestId;
    }
}
