package jfix;

/** The answer to a company search. */
public class SearchResponse extends CompanyResult {
    public SearchResponse(String requestId) {
        super(requestId);
    }
}
