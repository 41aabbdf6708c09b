package solleza.xml;

/**
 * Header of a server reply: the id of the query it answers and whether more parts follow.
 */
public class ResponseHeader extends DataRequest {
	private final boolean finished;

	public ResponseHeader(String queryId, boolean finished) {
		super(queryId);
		this.finished = finished;
	}

	public boolean isFinished() {
		return finished;
	}

	public String toString() {
		return "Header[" + getQueryId() + (finished ? " end" : "") + "]";
	}
}
