package solleza.xml;

/**
 * Error reply to a query. Details name the reason (e.g. no market data permissions), in which
 * case delayed data can be offered.
 */
public class QueryError {
	private final String queryId;
	private final String message;
	private final String details;

	public QueryError(String queryId, String message, String details) {
		this.queryId = queryId;
		this.message = message;
		this.details = details;
	}

	public String getQueryId() {
		return queryId;
	}

	public String getMessage() {
		return message;
	}

	public String getDetails() {
		return details;
	}

	public boolean hasDetails() {
		return details != null && details.length() > 0;
	}

	public String toString() {
		return "Error[" + queryId + ": " + message + "]";
	}
}
