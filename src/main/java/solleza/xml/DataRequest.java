package solleza.xml;

/**
 * Names the query a piece of data belongs to.
 */
public class DataRequest {
	private final String queryId;

	public DataRequest(String queryId) {
		this.queryId = queryId;
	}

	public String getQueryId() {
		return queryId;
	}

	public String toString() {
		return "Request[" + queryId + "]";
	}
}
